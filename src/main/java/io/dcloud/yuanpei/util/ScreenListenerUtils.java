package io.dcloud.yuanpei.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reports screen on, screen off and unlock (user present) broadcasts to a listener.
 */
public class ScreenListenerUtils {
    private final Context context;
    private ScreenStateListener listener;
    private BroadcastReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public ScreenListenerUtils(Context context) {
        // The receiver is registered on the application, so it stays until unregisterListener.
        this.context = context.getApplicationContext();
    }

    /**
     * Starts listening; only changes after this call are reported, not the current state. A
     * receiver from an earlier call is unregistered first.
     */
    public void begin(ScreenStateListener listener) {
        unregisterListener();
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    ScreenListenerUtils.this.listener.onScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    ScreenListenerUtils.this.listener.onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    ScreenListenerUtils.this.listener.onUserPresent();
                }
            }
        };
        // System broadcasts reach a not-exported receiver; Android 13+ wants the flag given.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Stops listening; begin starts again.
     */
    public void unregisterListener() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}

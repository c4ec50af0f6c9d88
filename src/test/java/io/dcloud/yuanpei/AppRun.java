package io.dcloud.yuanpei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import io.dcloud.yuanpei.activity.home.YPTabDb;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPLiveFragment;
import io.dcloud.yuanpei.server.ApiServer;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests and the start share: the API server on a free port with the app pointed at it,
 * logging in on the login screen, opening the screens that a screen starts, waiting for answers
 * while the main looper runs, and the texts that a screen shows.
 */
public class AppRun {
    private static ApiServer server;

    /**
     * Starts stubs/server once per JVM and points the app at it (yuanpei.api); each test calls it
     * first. The app's click guards and the tabs' signing flags keep their statics from the test
     * before, while the clock and the main looper start anew: it forgets them, as a new process would.
     */
    public static ApiServer server() throws IOException {
        // URL.setURLStreamHandlerFactory can be set only once per JVM (a second call throws an
        // Error), so it stays inside this check with the server start.
        if (server == null) {
            // Port 0 lets the system pick a free port. origin() then carries the port that was
            // actually bound, which is why the property is set from it.
            server = new ApiServer(0);
            System.setProperty("yuanpei.api", server.origin());
            // Android's HttpURLConnection is OkHttp's, whose header map finds a header whatever
            // its case (Aria asks for "Content-Length"; the JDK's map holds the server's
            // "Content-length"): the JVM's URLs go through OkHttp as on a device.
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
        }
        // A time left by an earlier test may lie after the new clock's start and would make the
        // first tap look too fast. -1000 is a full second before a clock that starts at zero.
        ReflectionHelpers.setStaticField(OtherUtils.class, "lastClickTime", -1000L);
        ReflectionHelpers.setStaticField(OtherUtils.class, "lastClickTimes", -1000L);
        // A click disables this flag until a posted task re-enables it. The new looper never runs
        // that task, so the flag could stay false across tests.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        YPCourseFragment.isSeePerson = false;
        YPLiveFragment.isSeePerson = false;
        return server;
    }

    /** Logs in on the login screen as a user does (consent given: the SDKs start) and opens the screen it starts. */
    public static Activity login(String phone, String password) {
        // Consent is stored before initAbs, so the SDKs start as they would after a user agreed.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("yinsi", 1);
        BaseApplication.initAbs();
        return login(Robolectric.buildActivity(YPLoginActivity.class).setup().get(), phone, password);
    }

    /** Logs in on the given login screen and opens the screen it starts. */
    public static Activity login(YPLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_ed)).setText(phone);
        ((EditText) login.findViewById(R.id.login_codeDemo_ed)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // tap rather than performClick, so the app's fast-click guard lets the login through.
        tap(login.findViewById(R.id.login_btn));
        return next(login);
    }

    /** Logs in, shows the home screen's tab (0 question bank, 1 courses, 2 live, 3 mine) and returns its fragment. */
    public static Fragment tab(String phone, String password, int index) {
        return show((FragmentActivity) login(phone, password), index);
    }

    /** Waits until the screen starts another, then creates that one as the system would. */
    public static Activity next(Activity from) {
        // peek leaves the intent in place. get removes it, so a later next() waits for a newer
        // start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Creates and shows the activity that the intent names, with the intent. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what onCreate and onResume posted, so the returned screen has handled its first
            // messages.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of real time. idleMainLooper() runs only what is due and does not move the
        // looper's clock forward.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                // Gives the network threads time to deliver before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the dialog on show that holds the view: an answer that reaches the app after its
     * test has ended may show another dialog in the next one.
     */
    public static Dialog dialog(int id) {
        waitUntil(() -> shownWith(id) != null);
        // Looked up again. It is the same dialog unless it closed between the two calls.
        return shownWith(id);
    }

    private static Dialog shownWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs from the list that have closed since.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts shown on the activity and on the dialog over it, if one shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is read. One opened earlier and still showing is missed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view two seconds on: the app drops a tap within a second of the one before (OtherUtils.isFastClick). */
    public static void tap(View view) {
        // Moves the looper clock two seconds, running whatever falls due in that time, before the
        // click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.performClick();
    }

    /** Shows the home screen's tab and returns its fragment (a tab shown anew is created anew). */
    public static Fragment show(FragmentActivity home, int index) {
        ConstantsYuanPei.TAB_HOST.setCurrentTab(index);
        // The fragment's tag is the tab's text at the same index.
        String tag = YPTabDb.getTabsTxt()[index];
        // The fragment is added before its view exists. Waiting for both means callers can use
        // getView().
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The visible text view showing this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on contains, not equality, and returns the first match in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view around it that listens to clicks. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbs from the text to the first ancestor that has a click listener, such as a list
        // row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Asks the server directly (GET), logged in as the user. */
    public static JSONObject ask(String phone, String password, String path) {
        try {
            // Logs in anew on every call. The password goes as its MD5, and both values go into
            // the query unescaped.
            JSONObject login = get(server().origin() + "/loginnew/login?type=1&phone=" + phone + "&pass=" + MD5Utils.MD5(password), null);
            return get(server().origin() + path, login.getJSONObject("data").getString("token"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject get(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            // The token is sent as the bare header value, with no scheme before it.
            connection.setRequestProperty("Authorization", token);
        }
        try (InputStream in = connection.getInputStream()) {
            // A status of 400 or above makes getInputStream throw. That IOException becomes an
            // AssertionError in ask.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

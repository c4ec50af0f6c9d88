// Stand-in for the live demo module's DensityUtil (not served here).
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

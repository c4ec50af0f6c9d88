// Stand-in for Aria's frame module AbsFrame (not served here). The app calls only init, and
// uses nothing of the module that init would set up, so init has nothing to do.
package com.arialyy.frame.core;

import android.app.Application;

public class AbsFrame {
    public static void init(Application app) {
    }
}

// Stand-in for the video demo's MultiUtils (not served here): the folder downloads are saved in.
package com.bokecc.vod.utils;

import android.os.Environment;

import java.io.File;

public class MultiUtils {
    /** Makes the download folder if needed and returns its path. */
    public static String createDownloadPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "yuanpei/download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

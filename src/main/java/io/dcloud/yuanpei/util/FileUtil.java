package io.dcloud.yuanpei.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Deletes a file, or a directory with everything under it. Returns false when something could
     * not be deleted; a missing file counts as deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // Null for a plain file or an unreadable directory; such an entry is deleted directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    // Stops at the first failure, leaving the remaining entries in place.
                    return false;
                }
            }
        }
        return dir.delete();
    }
}

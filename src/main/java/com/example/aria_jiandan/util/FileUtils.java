package com.example.aria_jiandan.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * Names (not paths) of the files and folders directly in the folder at path, or null when
     * there is no such folder or it is empty.
     */
    public static List<String> getFilesAllName(String path) {
        File[] files = new File(path).listFiles();
        // listFiles() gives null when path is not a readable folder. An empty folder also returns
        // null, so callers must check for null, not for an empty list.
        if (files == null || files.length == 0) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }
}

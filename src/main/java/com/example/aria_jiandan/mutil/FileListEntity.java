package com.example.aria_jiandan.mutil;

/**
 * One handout to download: its file name, its address (Aria's task key) and where it is saved.
 */
public class FileListEntity {
    public String name;
    /**
     * Also Aria's task key, so two handouts with one address share one task.
     */
    public String key;
    public String downloadPath;
}

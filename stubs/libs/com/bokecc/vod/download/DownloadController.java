// Stand-in for the video demo's DownloadController (the video cloud SDK cannot be had here). It
// keeps the downloads in progress and the finished ones in memory; instead of fetching video, a
// timer moves one download at a time from waiting to downloading to finished, and the video's file
// (subject id + title + format in MultiUtils.createDownloadPath()) holds as many bytes as are done.
package com.bokecc.vod.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {
    public static final List<DownloadWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();

    /** Size given to a video whose size is not known: 20 MB. */
    private static final long DEFAULT_SIZE = 20L * 1024 * 1024;
    private static final long TICK_MS = 500;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<Runnable> OBSERVERS = new ArrayList<>();
    private static boolean scheduled;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            tick();
        }
    };

    /**
     * The real controller loads the saved downloads of the account; the stand-in keeps them in
     * memory only, so there is nothing to load.
     */
    public static void init(String userId) {
    }

    /** Adds a download; it waits for its turn. */
    public static void insertDownloadInfo(DownloadInfo info) {
        if (info.getEnd() <= 0) {
            info.setEnd(DEFAULT_SIZE);
        }
        info.setStart(0);
        info.setStatus(DownloadWrapper.WAIT);
        downloadingList.add(new DownloadWrapper(info));
        schedule();
        changed();
    }

    public static void deleteDownloadingInfo(DownloadWrapper wrapper) {
        downloadingList.remove(wrapper);
        changed();
    }

    public static void deleteDownloadedInfo(int position) {
        downloadedList.remove(position);
        changed();
    }

    /** Observers run on the main thread after each change of the lists or of a download. */
    public static void addObserver(Runnable observer) {
        OBSERVERS.add(observer);
    }

    public static void removeObserver(Runnable observer) {
        OBSERVERS.remove(observer);
    }

    static void changed() {
        for (Runnable observer : new ArrayList<>(OBSERVERS)) {
            observer.run();
        }
    }

    static void schedule() {
        if (!scheduled) {
            scheduled = true;
            HANDLER.postDelayed(TICK, TICK_MS);
        }
    }

    private static void tick() {
        DownloadWrapper current = null;
        for (DownloadWrapper wrapper : downloadingList) {
            if (wrapper.getStatus() == DownloadWrapper.DOWNLOAD) {
                current = wrapper;
                break;
            }
        }
        if (current == null) {
            for (DownloadWrapper wrapper : downloadingList) {
                if (wrapper.getStatus() == DownloadWrapper.WAIT) {
                    current = wrapper;
                    current.getDownloadInfo().setStatus(DownloadWrapper.DOWNLOAD);
                    break;
                }
            }
        }
        if (current == null) {
            return;
        }
        DownloadInfo info = current.getDownloadInfo();
        long done = Math.min(info.getEnd(), info.getStart() + info.getEnd() / 10);
        File file = new File(MultiUtils.createDownloadPath(), info.getSubjectId() + info.getTitle() + info.getFormat());
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(done);
            info.setStart(done);
            info.setDownloadPath(file.getAbsolutePath());
        } catch (IOException e) {
            // The file cannot be written: the download stops where it is, as a paused one.
            info.setStatus(DownloadWrapper.PAUSE);
        }
        if (info.getStart() >= info.getEnd()) {
            finish(current);
        }
        schedule();
        changed();
    }

    private static void finish(DownloadWrapper wrapper) {
        DownloadInfo info = wrapper.getDownloadInfo();
        info.setStatus(DownloadWrapper.FINISH);
        downloadingList.remove(wrapper);
        downloadedList.add(wrapper);
    }
}

// Stand-in for the video demo's DownloadWrapper (not served here): one download around its
// DownloadInfo, whose status, start (bytes done) and end (bytes in all) DownloadController moves
// on a timer.
package com.bokecc.vod.download;

import com.bokecc.vod.data.DownloadInfo;

public class DownloadWrapper {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final DownloadInfo downloadInfo;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    /** Done in percent, 0 to 100. */
    public int getProgress() {
        long end = downloadInfo.getEnd();
        return end <= 0 ? 0 : (int) Math.min(100, downloadInfo.getStart() * 100 / end);
    }

    public void pause() {
        if (getStatus() == WAIT || getStatus() == DOWNLOAD) {
            downloadInfo.setStatus(PAUSE);
            DownloadController.changed();
        }
    }

    /** A paused download waits for its turn again. */
    public void resume() {
        if (getStatus() == PAUSE) {
            downloadInfo.setStatus(WAIT);
            DownloadController.schedule();
            DownloadController.changed();
        }
    }
}

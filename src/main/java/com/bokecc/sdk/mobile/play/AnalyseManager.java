/*
 * Keeps one shared instance that stores a user id and a video id, with private helpers that turn
 * an offset into an epoch-millisecond string and produce a random number string.
 */
package com.bokecc.sdk.mobile.play;

public class AnalyseManager {
    private final boolean sendAnalyseFlag;
    private static AnalyseManager manager;
    private String userId;
    private String videoId;
    private static final String CLICK_URI = "https://m-click.stats-host.example";
    private static final String STABLE_DOMAIN_URI = "https://union.stats-host.example";
    private static final String CLICK_FIRST_BUFFER_FULL = "/flash/firstbufferfull?";

    private AnalyseManager() {
        sendAnalyseFlag = false;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class AnalyseHolder {
        private static final AnalyseManager INSTANCE = new AnalyseManager();
    }

    public static AnalyseManager getInstance() {
        return AnalyseHolder.INSTANCE;
    }

    public void setAnalyseInfo(String userId, String videoId) {
        this.userId = userId;
        this.videoId = videoId;
    }

    /**
     * 首次缓存结束
     *
     */
    public void analyseFirstBufferFull(long videoPlayTime, long bufferingStartTime, long bufferingEndTime, long currentTime) {
    }

    private String getDataTimeStamp(long currentTimeStamp) {
        // Adds the argument to the current epoch milliseconds, so a current time of 1000 and an
        // argument of 500 gives "1500".
        long dataTimeStamp = System.currentTimeMillis() + currentTimeStamp;
        return dataTimeStamp + "";
    }

    private String getRandom() {
        // Truncates Math.random() times 10^7, giving 0 to 9999999; for example, 0.12345678 becomes
        // "1234567".
        return (int) (Math.random() * Math.pow(10, 7)) + "";
    }

}

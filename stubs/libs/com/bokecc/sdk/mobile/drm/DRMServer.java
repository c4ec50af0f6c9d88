// Stand-in for the video cloud SDK's DRMServer (the SDK cannot be had here). The real one serves
// decrypted video to the player on a local port; this one only holds a loopback port between
// start and stop, since the stand-in players fetch no video.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;
    private int requestRetryCount;

    public void setRequestRetryCount(int count) {
        requestRetryCount = count;
    }

    /** Starting a started server keeps its port. */
    public synchronized void start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** The port while started, else 0. */
    public synchronized int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }
}

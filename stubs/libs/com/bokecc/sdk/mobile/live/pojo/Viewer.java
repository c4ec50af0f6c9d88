// Stand-in for the live SDK's Viewer (the SDK cannot be had here): who logged in to the room.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String name;

    public Viewer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

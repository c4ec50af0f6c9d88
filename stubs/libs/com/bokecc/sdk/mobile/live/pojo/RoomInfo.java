// Stand-in for the live SDK's RoomInfo (the SDK cannot be had here): the room logged in to.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

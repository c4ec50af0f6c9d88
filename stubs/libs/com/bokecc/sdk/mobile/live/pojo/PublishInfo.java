// Stand-in for the live SDK's PublishInfo (the SDK cannot be had here): the room's broadcast
// state, of which the app reads nothing.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}

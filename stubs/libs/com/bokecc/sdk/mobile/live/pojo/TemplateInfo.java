// Stand-in for the live SDK's TemplateInfo (the SDK cannot be had here): the room's screen
// template, of which the app reads nothing.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}

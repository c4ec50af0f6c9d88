/*
 * Carries one playlist entry between screens. The five-argument constructor fills the title, id,
 * length, cover and introduction, and the setters add the rest. writeToParcel and the Parcel
 * constructor copy all fifteen fields across when Android passes the list to another component,
 * and CREATOR is how Android rebuilds each entry; every other method only gets or sets a field.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a player's playlist: the screens build a list of these and hand it to the player
 * as the "videoDatas" extra, which is why it is Parcelable.
 */
public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    /**
     * The length in whole seconds, as text.
     */
    private String videoTime;
    private String videoCover;
    private String introduction;
    private String nickname;//讲师
    /**
     * The part watched, in percent, as text ("100" when finished).
     */
    private String strTimes;
    /**
     * Where playback starts, in seconds.
     */
    private int strTime;
    private int play_duration;
    private int is_coll;//是否收藏
    private String colId;//收藏用的id
    private String sid;
    private String cid;
    private String year;
    /**
     * True for the video that is playing; the playlist shows it highlighted.
     */
    private boolean selected;

    /**
     * Fields not given here start as null, 0 or false, and a parcel round trip keeps them that way
     * unless a setter fills them first.
     */
    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover,
                          String introduction) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.introduction = introduction;
    }

    /**
     * Must read the same fifteen values, in the same order and with the same types, as
     * writeToParcel writes them; a parcel holds no field names, so adding a field to one side
     * alone shifts every value after it.
     */
    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        videoCover = in.readString();
        introduction = in.readString();
        nickname = in.readString();
        strTimes = in.readString();
        strTime = in.readInt();
        play_duration = in.readInt();
        is_coll = in.readInt();
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, because the write side
        // stores it that way.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(videoCover);
        dest.writeString(introduction);
        dest.writeString(nickname);
        dest.writeString(strTimes);
        dest.writeInt(strTime);
        dest.writeInt(play_duration);
        dest.writeInt(is_coll);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by its exact name and type when it rebuilds entries, so it must
     * stay public, static and named CREATOR; newArray lets a whole array of entries be read back.
     */
    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Has no getter in this class, yet the value still crosses a parcel with the others.
     */
    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public int getStrTime() {
        return strTime;
    }

    public void setStrTime(int strTime) {
        this.strTime = strTime;
    }

    public int getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(int play_duration) {
        this.play_duration = play_duration;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this object's flag changes; clearing the previously selected entry when another video
     * starts is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

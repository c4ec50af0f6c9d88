/*
 * Plain record of one video download that ObjectBox saves and reads back: the store fills the
 * private fields, and callers read and change them through the accessors. No method does more than
 * return or assign one field, so the class itself checks no value. With no serialVersionUID
 * declared, Java derives one from the class's fields and methods, so changing them changes the
 * version of the serialized form.
 */
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One video download, stored with ObjectBox. The fields are the properties that DownloadInfo_
 * and DownloadInfoCursor name, under the same names and types, since the store reads them back
 * into these fields by name. Serializable: the downloaded list hands one to the player.
 */
@Entity
public class DownloadInfo implements Serializable {

    /**
     * Zero marks a download not yet stored: ObjectBox assigns a new id when such an object is put,
     * and a nonzero id makes a put overwrite that stored row, so two records given the same id
     * share one row.
     */
    @Id
    private long id;
    private String videoId;
    private String title;
    private String format;//文件后缀
    /**
     * Read through getDownloadMode but never assigned in this class, so it holds whatever the
     * store read back, or 0 on a record made with the constructor.
     */
    private int downloadMode;
    private String videoCover;
    /**
     * Bytes done.
     */
    private long start;
    /**
     * Bytes in all.
     */
    private long end;
    /**
     * One of DownloadWrapper's states.
     */
    private int status;
    /**
     * Has a getter only, as do videoCover, definition, schedule and currentTime; a record built
     * with the no-argument constructor keeps it null until the store supplies one.
     */
    private Date createTime;
    private int definition;//清晰度
    private String proTitle;//项目名称
    private String stuId;
    private String proId;
    private String subject;//科目名称
    private String subjectId;
    private String videoTime;//时长
    private String course;//课程名称
    private String courseId;
    private String schedule;//进度
    /**
     * Where playback stopped, in milliseconds.
     */
    private int currentTime;
    private String downloadPath;

    /**
     * Kept because ObjectBox creates entities through a no-argument constructor and then fills
     * their fields from the stored row.
     */
    public DownloadInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public long getStart() {
        return start;
    }

    /**
     * With end this gives the progress: start 5,242,880 over end 10,485,760 bytes is half done; a
     * new record holds 0 in both, so a ratio needs end above zero first.
     */
    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes one of DownloadWrapper's state codes; nothing here checks the value, so an unknown
     * code is stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSchedule() {
        return schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * Stored as given; the record does not check that a file exists at this path.
     */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}

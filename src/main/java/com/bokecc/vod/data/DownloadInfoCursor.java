/*
 * Writes DownloadInfo objects into an ObjectBox store. Factory is what DownloadInfo_ hands to the
 * library to open these cursors inside a transaction. The property ids are read once from
 * DownloadInfo_ when the class loads. put then sends the entity's fields in five collect calls:
 * the first carries PUT_FLAG_FIRST, the middle ones pass 0, and the last carries PUT_FLAG_COMPLETE
 * plus the entity's current id. The id the store returns is written back into the entity.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor implementation for "DownloadInfo".
 */
public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * Referenced by DownloadInfo_.__CURSOR_FACTORY; the library calls it with a transaction and a
     * native cursor handle and gets a typed cursor back.
     */
    static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DownloadInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shared with DownloadInfo_; it reads the id straight from entity.getId().
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * These ids are the property ids declared in DownloadInfo_, not ordinals: videoTime's id is 19
     * although its ordinal is 16.
     */
    private final static int __ID_videoId = DownloadInfo_.videoId.id;
    private final static int __ID_title = DownloadInfo_.title.id;
    private final static int __ID_format = DownloadInfo_.format.id;
    private final static int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private final static int __ID_videoCover = DownloadInfo_.videoCover.id;
    private final static int __ID_start = DownloadInfo_.start.id;
    private final static int __ID_end = DownloadInfo_.end.id;
    private final static int __ID_status = DownloadInfo_.status.id;
    private final static int __ID_createTime = DownloadInfo_.createTime.id;
    private final static int __ID_definition = DownloadInfo_.definition.id;
    private final static int __ID_proTitle = DownloadInfo_.proTitle.id;
    private final static int __ID_stuId = DownloadInfo_.stuId.id;
    private final static int __ID_proId = DownloadInfo_.proId.id;
    private final static int __ID_subject = DownloadInfo_.subject.id;
    private final static int __ID_subjectId = DownloadInfo_.subjectId.id;
    private final static int __ID_videoTime = DownloadInfo_.videoTime.id;
    private final static int __ID_course = DownloadInfo_.course.id;
    private final static int __ID_courseId = DownloadInfo_.courseId.id;
    private final static int __ID_schedule = DownloadInfo_.schedule.id;
    private final static int __ID_currentTime = DownloadInfo_.currentTime.id;
    private final static int __ID_downloadPath = DownloadInfo_.downloadPath.id;

    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets its assigned id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(DownloadInfo entity) {
        String videoId = entity.getVideoId();
        // A null string is sent with property id 0 instead of its real id, so that slot is left
        // out of the write; the same pattern repeats for every nullable field below.
        int __id1 = videoId != null ? __ID_videoId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String format = entity.getFormat();
        int __id3 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int __id4 = videoCover != null ? __ID_videoCover : 0;
        // This first batch of four strings must carry PUT_FLAG_FIRST; each later batch passes 0
        // until the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, videoId, __id2, title, __id3, format, __id4,
                videoCover);
        String proTitle = entity.getProTitle();
        int __id11 = proTitle != null ? __ID_proTitle : 0;
        String stuId = entity.getStuId();
        int __id12 = stuId != null ? __ID_stuId : 0;
        String proId = entity.getProId();
        int __id13 = proId != null ? __ID_proId : 0;
        String subject = entity.getSubject();
        int __id14 = subject != null ? __ID_subject : 0;
        collect400000(cursor, 0, 0, __id11, proTitle, __id12, stuId, __id13, proId, __id14,
                subject);
        String subjectId = entity.getSubjectId();
        int __id15 = subjectId != null ? __ID_subjectId : 0;
        String videoTime = entity.getVideoTime();
        // The variable is named __id19 because videoTime's property id is 19, while course and
        // courseId keep ids 17 and 18.
        int __id19 = videoTime != null ? __ID_videoTime : 0;
        String course = entity.getCourse();
        int __id17 = course != null ? __ID_course : 0;
        String courseId = entity.getCourseId();
        int __id18 = courseId != null ? __ID_courseId : 0;
        collect400000(cursor, 0, 0, __id15, subjectId, __id19, videoTime, __id17, course, __id18,
                courseId);
        String schedule = entity.getSchedule();
        int __id20 = schedule != null ? __ID_schedule : 0;
        String downloadPath = entity.getDownloadPath();
        int __id22 = downloadPath != null ? __ID_downloadPath : 0;
        Date createTime = entity.getCreateTime();
        // createTime is stored as Date.getTime() milliseconds; when it is null, both its id and
        // its value are passed as 0.
        int __id10 = createTime != null ? __ID_createTime : 0;
        // This call mixes kinds: two strings (schedule and downloadPath), then start, end and the
        // createTime millis, then downloadMode, status and definition. Every remaining slot gets
        // id 0.
        collect313311(cursor, 0, 0, __id20, schedule, __id22, downloadPath, 0, null, 0, null,
                __ID_start, entity.getStart(), __ID_end, entity.getEnd(), __id10, __id10 != 0 ? createTime.getTime() : 0, __ID_downloadMode, entity.getDownloadMode(), __ID_status, entity.getStatus(), __ID_definition, entity.getDefinition(),
                0, 0, 0, 0);
        // The last call passes the entity's current id and PUT_FLAG_COMPLETE, carries currentTime,
        // and returns the id the store used for this object.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_currentTime, entity.getCurrentTime(), 0, 0,
                0, 0, 0, 0);
        // The returned id is written back, so a later put of the same object sends this id instead
        // of the old one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}

/*
 * Describes the DownloadInfo entity to ObjectBox: its database and entity name, model entity id 1,
 * and one Property per field giving its ordinal, property id, Java type and name. The library
 * reaches DownloadInfoCursor through __CURSOR_FACTORY and reads ids through __ID_GETTER.
 * DownloadInfoCursor copies each Property's id into its own constants, and MyObjectBox registers
 * __INSTANCE with the store builder. The ids and types here must agree with the DownloadInfo entry
 * in MyObjectBox's model.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * EntityInfo for "DownloadInfo".
 */
public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    /**
     * Internal DB name "DownloadInfo" (not necessarily the same as the Java class name).
     */
    public static final String __DB_NAME = "DownloadInfo";

    /**
     * Internal (to ObjectBox) model ID.
     */
    public static final int __ENTITY_ID = 1;

    /**
     * Both the entity name and the database name are "DownloadInfo".
     */
    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * Supplies a DownloadInfoCursor for each cursor the library opens on this entity.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    /**
     * The same instance is read by DownloadInfoCursor as its ID_GETTER.
     */
    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    /**
     * This must be declared before the Property fields: static initialisers run top to bottom, and
     * any Property built above this line would receive a null entity.
     */
    public final static DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The arguments are entity info, ordinal, property id, Java type and name; the id property
     * also passes true to mark it as the id and gives its database name.
     */
    public final static Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public final static Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public final static Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public final static Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public final static Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public final static Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    public final static Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public final static Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public final static Property<DownloadInfo> proTitle = new Property<>(__INSTANCE, 11, 12, String.class, "proTitle");

    public final static Property<DownloadInfo> stuId = new Property<>(__INSTANCE, 12, 13, String.class, "stuId");

    public final static Property<DownloadInfo> proId = new Property<>(__INSTANCE, 13, 14, String.class, "proId");

    public final static Property<DownloadInfo> subject = new Property<>(__INSTANCE, 14, 15, String.class, "subject");

    public final static Property<DownloadInfo> subjectId = new Property<>(__INSTANCE, 15, 16, String.class, "subjectId");

    /**
     * videoTime has ordinal 16 but property id 19, matching id(19) in MyObjectBox and __id19 in
     * DownloadInfoCursor.
     */
    public final static Property<DownloadInfo> videoTime = new Property<>(__INSTANCE, 16, 19, String.class, "videoTime");

    public final static Property<DownloadInfo> course = new Property<>(__INSTANCE, 17, 17, String.class, "course");

    public final static Property<DownloadInfo> courseId = new Property<>(__INSTANCE, 18, 18, String.class, "courseId");

    public final static Property<DownloadInfo> schedule = new Property<>(__INSTANCE, 19, 20, String.class, "schedule");

    public final static Property<DownloadInfo> currentTime = new Property<>(__INSTANCE, 20, 21, int.class, "currentTime");

    public final static Property<DownloadInfo> downloadPath = new Property<>(__INSTANCE, 21, 22, String.class, "downloadPath");

    /**
     * Listed in ordinal order, 0 for id through 21 for downloadPath.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            course,
            courseId,
            schedule,
            currentTime,
            downloadPath
    };

    /**
     * getIdProperty returns this, the same object as id.
     */
    public final static Property<DownloadInfo> __ID_PROPERTY = id;

    /**
     * Every getter here returns a static field, so all callers share the same objects.
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The library uses this to read an entity's id through getId().
     */
    static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }

}

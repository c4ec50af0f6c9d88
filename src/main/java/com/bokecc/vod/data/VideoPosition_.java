/*
 * Describes VideoPosition to ObjectBox as static constants: names, entity id 3, the class, cursor
 * factory, id getter and three Property objects, from which VideoPositionCursor takes its property
 * ids; every overridden method returns one of these constants.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for "VideoPosition", in the form of DownloadInfo_; the ids are those of
 * MyObjectBox's model.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final String __DB_NAME = "VideoPosition";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "VideoPosition";

    public static final Class<VideoPosition> __ENTITY_CLASS = VideoPosition.class;

    public static final CursorFactory<VideoPosition> __CURSOR_FACTORY = new VideoPositionCursor.Factory();

    static final VideoPositionIdGetter __ID_GETTER = new VideoPositionIdGetter();

    /**
     * Stays above the Property fields, since Java initializes statics in order and each Property
     * is built with this instance.
     */
    public final static VideoPosition_ __INSTANCE = new VideoPosition_();

    /**
     * Model ids run one past the ordinals: id is (0, 1), videoId (1, 2) and position (2, 3); they
     * must equal MyObjectBox's model.
     */
    public final static Property<VideoPosition> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<VideoPosition> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public final static Property<VideoPosition> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");

    /**
     * Ordinal order, so entry i has ordinal i; a new field needs a Property above and a place
     * here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VideoPosition>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            position
    };

    public final static Property<VideoPosition> __ID_PROPERTY = id;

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
    public Class<VideoPosition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<VideoPosition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class VideoPositionIdGetter implements IdGetter<VideoPosition> {
        @Override
        public long getId(VideoPosition object) {
            // 0 until the first put, when VideoPositionCursor writes back the assigned id.
            return object.id;
        }
    }

}

/*
 * Describes the UploadInfo entity to ObjectBox: its names, entity id 2, the class, the cursor
 * factory, the id getter and one Property per field, all as static constants that the overridden
 * methods return unchanged. UploadInfoCursor takes its property ids from these Property objects,
 * so the numbers here tie the Java fields to the stored rows, and renumbering one without the
 * model breaks both.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for "UploadInfo", in the form of DownloadInfo_; the ids are those of MyObjectBox's
 * model.
 */
public final class UploadInfo_ implements EntityInfo<UploadInfo> {

    /**
     * Same text as the entity name; getDbName hands it to ObjectBox as the stored table's name.
     */
    public static final String __DB_NAME = "UploadInfo";

    /**
     * Must equal UploadInfo's entity id in MyObjectBox's model; VideoPosition_ uses 3.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "UploadInfo";

    public static final Class<UploadInfo> __ENTITY_CLASS = UploadInfo.class;

    /**
     * Declared before __INSTANCE because Java runs static initializers top to bottom; the Factory
     * creates cursors only later, when the store asks for one.
     */
    public static final CursorFactory<UploadInfo> __CURSOR_FACTORY = new UploadInfoCursor.Factory();

    static final UploadInfoIdGetter __ID_GETTER = new UploadInfoIdGetter();

    /**
     * Must stay above the Property fields: each Property is built with __INSTANCE, and moving this
     * line below them would hand them null.
     */
    public final static UploadInfo_ __INSTANCE = new UploadInfo_();

    /**
     * The arguments are owner, ordinal, model id, Java type and name; here true marks the id
     * property and the last "id" is its stored name. Every property below keeps its model id one
     * past its ordinal, from uploadId (1, 2) to text (31, 32).
     */
    public final static Property<UploadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UploadInfo> uploadId = new Property<>(__INSTANCE, 1, 2, String.class, "uploadId");

    public final static Property<UploadInfo> start = new Property<>(__INSTANCE, 2, 3, long.class, "start");

    public final static Property<UploadInfo> end = new Property<>(__INSTANCE, 3, 4, long.class, "end");

    public final static Property<UploadInfo> status = new Property<>(__INSTANCE, 4, 5, int.class, "status");

    public final static Property<UploadInfo> progress = new Property<>(__INSTANCE, 5, 6, int.class, "progress");

    public final static Property<UploadInfo> title = new Property<>(__INSTANCE, 6, 7, String.class, "title");

    public final static Property<UploadInfo> tag = new Property<>(__INSTANCE, 7, 8, String.class, "tag");

    public final static Property<UploadInfo> desc = new Property<>(__INSTANCE, 8, 9, String.class, "desc");

    public final static Property<UploadInfo> filePath = new Property<>(__INSTANCE, 9, 10, String.class, "filePath");

    public final static Property<UploadInfo> videoCoverPath = new Property<>(__INSTANCE, 10, 11, String.class, "videoCoverPath");

    public final static Property<UploadInfo> categoryId = new Property<>(__INSTANCE, 11, 12, String.class, "categoryId");

    public final static Property<UploadInfo> uploadOrResume = new Property<>(__INSTANCE, 12, 13, String.class, "uploadOrResume");

    public final static Property<UploadInfo> videoId = new Property<>(__INSTANCE, 13, 14, String.class, "videoId");

    public final static Property<UploadInfo> server = new Property<>(__INSTANCE, 14, 15, String.class, "server");

    public final static Property<UploadInfo> servicetype = new Property<>(__INSTANCE, 15, 16, String.class, "servicetype");

    public final static Property<UploadInfo> creationTime = new Property<>(__INSTANCE, 16, 17, String.class, "creationTime");

    public final static Property<UploadInfo> priority = new Property<>(__INSTANCE, 17, 18, String.class, "priority");

    public final static Property<UploadInfo> fileName = new Property<>(__INSTANCE, 18, 19, String.class, "fileName");

    public final static Property<UploadInfo> encodetype = new Property<>(__INSTANCE, 19, 20, String.class, "encodetype");

    public final static Property<UploadInfo> md5 = new Property<>(__INSTANCE, 20, 21, String.class, "md5");

    public final static Property<UploadInfo> fileByteSize = new Property<>(__INSTANCE, 21, 22, String.class, "fileByteSize");

    /**
     * A boolean property; UploadInfoCursor stores it in an int slot as 1 or 0.
     */
    public final static Property<UploadInfo> isCrop = new Property<>(__INSTANCE, 22, 23, boolean.class, "isCrop");

    public final static Property<UploadInfo> expectWidth = new Property<>(__INSTANCE, 23, 24, int.class, "expectWidth");

    public final static Property<UploadInfo> corner = new Property<>(__INSTANCE, 24, 25, int.class, "corner");

    public final static Property<UploadInfo> offsetx = new Property<>(__INSTANCE, 25, 26, int.class, "offsetx");

    public final static Property<UploadInfo> offsety = new Property<>(__INSTANCE, 26, 27, int.class, "offsety");

    public final static Property<UploadInfo> fontfamily = new Property<>(__INSTANCE, 27, 28, int.class, "fontfamily");

    public final static Property<UploadInfo> fontsize = new Property<>(__INSTANCE, 28, 29, int.class, "fontsize");

    public final static Property<UploadInfo> fontcolor = new Property<>(__INSTANCE, 29, 30, String.class, "fontcolor");

    public final static Property<UploadInfo> fontalpha = new Property<>(__INSTANCE, 30, 31, int.class, "fontalpha");

    public final static Property<UploadInfo> text = new Property<>(__INSTANCE, 31, 32, String.class, "text");

    /**
     * Thirty-two entries in ordinal order, so entry i is the property whose ordinal is i; adding a
     * field means a Property above, a place here and an id in the model.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UploadInfo>[] __ALL_PROPERTIES = new Property[]{

            id,
            uploadId,
            start,
            end,
            status,
            progress,
            title,
            tag,
            desc,
            filePath,
            videoCoverPath,
            categoryId,
            uploadOrResume,
            videoId,
            server,
            servicetype,
            creationTime,
            priority,
            fileName,
            encodetype,
            md5,
            fileByteSize,
            isCrop,
            expectWidth,
            corner,
            offsetx,
            offsety,
            fontfamily,
            fontsize,
            fontcolor,
            fontalpha,
            text
    };

    public final static Property<UploadInfo> __ID_PROPERTY = id;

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
    public Class<UploadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<UploadInfo>[] getAllProperties() {
        // Returns the static array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UploadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UploadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UploadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Gives 0 for an upload that has never been put and the store's id afterwards, because
     * UploadInfoCursor.put writes the assigned id back.
     */
    static final class UploadInfoIdGetter implements IdGetter<UploadInfo> {
        @Override
        public long getId(UploadInfo object) {
            return object.id;
        }
    }

}

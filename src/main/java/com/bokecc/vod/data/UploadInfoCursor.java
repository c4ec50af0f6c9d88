/*
 * Writes UploadInfo objects into the ObjectBox store. The store asks Factory for a cursor inside a
 * transaction, and put copies the entity's fields into native batches keyed by the property ids
 * that UploadInfo_ declares. getId reads the id from the entity through UploadInfo_'s getter. The
 * cursor keeps no state beyond what the base class holds, so storing each value under the right
 * property rests on the static ids below matching UploadInfo_.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "UploadInfo", in the form of DownloadInfoCursor.
 */
public final class UploadInfoCursor extends Cursor<UploadInfo> {

    static final class Factory implements CursorFactory<UploadInfo> {
        @Override
        public Cursor<UploadInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UploadInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final UploadInfo_.UploadInfoIdGetter ID_GETTER = UploadInfo_.__ID_GETTER;

    /**
     * Copied once from UploadInfo_ when this class loads; each equals the property's model id, so
     * uploadId is 2 and text is 32, and a wrong number would store a value under another property.
     */
    private final static int __ID_uploadId = UploadInfo_.uploadId.id;
    private final static int __ID_start = UploadInfo_.start.id;
    private final static int __ID_end = UploadInfo_.end.id;
    private final static int __ID_status = UploadInfo_.status.id;
    private final static int __ID_progress = UploadInfo_.progress.id;
    private final static int __ID_title = UploadInfo_.title.id;
    private final static int __ID_tag = UploadInfo_.tag.id;
    private final static int __ID_desc = UploadInfo_.desc.id;
    private final static int __ID_filePath = UploadInfo_.filePath.id;
    private final static int __ID_videoCoverPath = UploadInfo_.videoCoverPath.id;
    private final static int __ID_categoryId = UploadInfo_.categoryId.id;
    private final static int __ID_uploadOrResume = UploadInfo_.uploadOrResume.id;
    private final static int __ID_videoId = UploadInfo_.videoId.id;
    private final static int __ID_server = UploadInfo_.server.id;
    private final static int __ID_servicetype = UploadInfo_.servicetype.id;
    private final static int __ID_creationTime = UploadInfo_.creationTime.id;
    private final static int __ID_priority = UploadInfo_.priority.id;
    private final static int __ID_fileName = UploadInfo_.fileName.id;
    private final static int __ID_encodetype = UploadInfo_.encodetype.id;
    private final static int __ID_md5 = UploadInfo_.md5.id;
    private final static int __ID_fileByteSize = UploadInfo_.fileByteSize.id;
    private final static int __ID_isCrop = UploadInfo_.isCrop.id;
    private final static int __ID_expectWidth = UploadInfo_.expectWidth.id;
    private final static int __ID_corner = UploadInfo_.corner.id;
    private final static int __ID_offsetx = UploadInfo_.offsetx.id;
    private final static int __ID_offsety = UploadInfo_.offsety.id;
    private final static int __ID_fontfamily = UploadInfo_.fontfamily.id;
    private final static int __ID_fontsize = UploadInfo_.fontsize.id;
    private final static int __ID_fontcolor = UploadInfo_.fontcolor.id;
    private final static int __ID_fontalpha = UploadInfo_.fontalpha.id;
    private final static int __ID_text = UploadInfo_.text.id;

    public UploadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // UploadInfo_'s single instance tells the base class which entity and properties this
        // cursor serves.
        super(tx, cursor, UploadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UploadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets its assigned id. As in DownloadInfoCursor, a
     * property id of 0 skips a null string, the first batch opens the put and the last closes it;
     * int properties ride in long slots where the int slots are used up.
     */
    @Override
    public final long put(UploadInfo entity) {
        // The strings fill the first four batches four at a time, sixteen of the nineteen; only
        // this batch carries PUT_FLAG_FIRST, and the middle ones pass 0 as both key and flags, so
        // they only add to the open put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                id(entity.uploadId, __ID_uploadId), entity.uploadId, id(entity.title, __ID_title), entity.title,
                id(entity.tag, __ID_tag), entity.tag, id(entity.desc, __ID_desc), entity.desc);
        collect400000(cursor, 0, 0,
                id(entity.filePath, __ID_filePath), entity.filePath,
                id(entity.videoCoverPath, __ID_videoCoverPath), entity.videoCoverPath,
                id(entity.categoryId, __ID_categoryId), entity.categoryId,
                id(entity.uploadOrResume, __ID_uploadOrResume), entity.uploadOrResume);
        collect400000(cursor, 0, 0,
                id(entity.videoId, __ID_videoId), entity.videoId, id(entity.server, __ID_server), entity.server,
                id(entity.servicetype, __ID_servicetype), entity.servicetype,
                id(entity.creationTime, __ID_creationTime), entity.creationTime);
        collect400000(cursor, 0, 0,
                id(entity.priority, __ID_priority), entity.priority, id(entity.fileName, __ID_fileName), entity.fileName,
                id(entity.encodetype, __ID_encodetype), entity.encodetype, id(entity.md5, __ID_md5), entity.md5);
        // Mixed batch: the last three strings, an unused byte-array slot, three long slots holding
        // start, end and expectWidth, and three int slots holding status, progress and isCrop as 1
        // or 0; the trailing zeros fill the float and double slots with property id 0.
        collect313311(cursor, 0, 0,
                id(entity.fileByteSize, __ID_fileByteSize), entity.fileByteSize,
                id(entity.fontcolor, __ID_fontcolor), entity.fontcolor, id(entity.text, __ID_text), entity.text,
                0, null,
                __ID_start, entity.start, __ID_end, entity.end, __ID_expectWidth, entity.expectWidth,
                __ID_status, entity.status, __ID_progress, entity.progress, __ID_isCrop, entity.isCrop ? 1 : 0,
                0, 0, 0, 0);
        // The six remaining ints go through long slots, four here and two in the closing batch,
        // whose unused pair is padded with id 0.
        collect004000(cursor, 0, 0,
                __ID_corner, entity.corner, __ID_offsetx, entity.offsetx,
                __ID_offsety, entity.offsety, __ID_fontfamily, entity.fontfamily);
        // Only this call passes the entity's id as the key: 0 makes the store assign a fresh id,
        // and any other value overwrites that row.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_fontsize, entity.fontsize, __ID_fontalpha, entity.fontalpha, 0, 0, 0, 0);
        // Written back so that a second put of the same object updates its row instead of adding
        // one: a new upload stored as id 5 keeps 5, and later puts replace row 5.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * id(null, 7) gives 0 and id("a", 7) gives 7, title's id, so only non-null strings reach the
     * store.
     */
    private static int id(String value, int propertyId) {
        return value != null ? propertyId : 0;
    }
}

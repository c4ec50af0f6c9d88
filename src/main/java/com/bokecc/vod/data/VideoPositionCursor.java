/*
 * Writes VideoPosition objects into the ObjectBox store: Factory wraps a native cursor for a
 * transaction, getId reads the entity's id through VideoPosition_, and put sends both properties
 * in one batch keyed by VideoPosition_'s ids.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "VideoPosition", in the form of DownloadInfoCursor.
 */
public final class VideoPositionCursor extends Cursor<VideoPosition> {

    static final class Factory implements CursorFactory<VideoPosition> {
        @Override
        public Cursor<VideoPosition> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoPositionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VideoPosition_.VideoPositionIdGetter ID_GETTER = VideoPosition_.__ID_GETTER;

    private final static int __ID_videoId = VideoPosition_.videoId.id;
    private final static int __ID_position = VideoPosition_.position.id;

    public VideoPositionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPosition_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoPosition entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and sets its assigned id, in one batch that both
     * opens and closes the put.
     */
    @Override
    public final long put(VideoPosition entity) {
        String videoId = entity.videoId;
        // A null videoId gets property id 0 and is left out; "abc" goes under videoId's id, 2.
        int __id1 = videoId != null ? __ID_videoId : 0;
        // position sits in the first int slot, every other slot is padded with id 0, and an
        // entity.id of 0 asks the store for a new id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, videoId, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_position, entity.position, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }
}

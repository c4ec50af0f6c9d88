package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Where playback of a video stopped, stored with ObjectBox (the third entity of MyObjectBox's
 * model). The fields are package-private because VideoPositionCursor reads them directly.
 */
@Entity
public class VideoPosition {

    /**
     * 0 until a put assigns the object an id.
     */
    @Id
    long id;
    String videoId;
    int position;
}

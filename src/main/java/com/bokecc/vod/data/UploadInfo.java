package com.bokecc.vod.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One video upload, stored with ObjectBox (the second entity of MyObjectBox's model). Nothing in
 * the app uploads; the entity is kept so that the store's model matches MyObjectBox. The fields are
 * package-private because UploadInfoCursor reads them directly.
 */
@Entity
public class UploadInfo {

    /**
     * The store's key: 0 for a new object until a put assigns one.
     */
    @Id
    long id;
    String uploadId;
    long start;
    long end;
    int status;
    int progress;
    String title;
    String tag;
    String desc;
    String filePath;
    String videoCoverPath;
    String categoryId;
    String uploadOrResume;
    String videoId;
    String server;
    String servicetype;
    String creationTime;
    String priority;
    String fileName;
    String encodetype;
    String md5;
    String fileByteSize;
    /**
     * Stored as 1 or 0 in an int slot of UploadInfoCursor's put.
     */
    boolean isCrop;
    int expectWidth;
    int corner;
    int offsetx;
    int offsety;
    int fontfamily;
    int fontsize;
    String fontcolor;
    int fontalpha;
    String text;
}

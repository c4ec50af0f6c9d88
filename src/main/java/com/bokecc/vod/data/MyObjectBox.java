/*
 * Creates the ObjectBox store builder for three entities. getModel describes DownloadInfo,
 * UploadInfo and VideoPosition as bytes: entity ids and uids, last-used ids, and each property's
 * name, type code, id, uid and flags. builder passes those bytes to BoxStoreBuilder and registers
 * each entity's EntityInfo instance, so the ids here must match those in DownloadInfo_ and its
 * counterparts. Callers call builder, finish configuring it, and build the store from it.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * A new builder is made on each call; none is cached here.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(UploadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId repeats VideoPosition's id 3 and its uid. The zero index and relation ids
        // match the fact that no entity here declares an index or a relation.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // DownloadInfo
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadInfo");
        // lastPropertyId repeats downloadPath's id 22 and uid, the highest property id in this
        // entity.
        entityBuilder.id(1, 2666283604920315668L).lastPropertyId(22, 2756531432464637219L);
        entityBuilder.flags(1);
        // Type 6 is long and flag 1 marks the id property; other longs use flag 4, as ints do.
        entityBuilder.property("id", 6).id(1, 2926175952810089944L).flags(1);
        // Type 9 is the code given here to every field that DownloadInfo_ declares as String.
        entityBuilder.property("videoId", 9).id(2, 5412120264456362392L);
        entityBuilder.property("title", 9).id(3, 7149770670478741622L);
        entityBuilder.property("format", 9).id(4, 3429866339228758010L);
        entityBuilder.property("downloadMode", 5).id(5, 7410919123792329603L).flags(4);
        entityBuilder.property("videoCover", 9).id(6, 8082451262764636467L);
        entityBuilder.property("start", 6).id(7, 6673089536908258612L).flags(4);
        entityBuilder.property("end", 6).id(8, 3304050707916363428L).flags(4);
        entityBuilder.property("status", 5).id(9, 3544290198828776567L).flags(4);
        // createTime is DownloadInfo's only Date field, with a type code of its own and no flags.
        entityBuilder.property("createTime", 10).id(10, 12782054943650801L);
        entityBuilder.property("definition", 5).id(11, 7583590631347975999L).flags(4);
        entityBuilder.property("proTitle", 9).id(12, 1444573715192781482L);
        entityBuilder.property("stuId", 9).id(13, 5818344859368912599L);
        entityBuilder.property("proId", 9).id(14, 3701466994005728737L);
        entityBuilder.property("subject", 9).id(15, 2849892344334782156L);
        entityBuilder.property("subjectId", 9).id(16, 144398059943862659L);
        // videoTime is declared in ordinal position but with id 19, the same as in DownloadInfo_;
        // the property calls follow ordinal order, not id order.
        entityBuilder.property("videoTime", 9).id(19, 833311717515376058L);
        entityBuilder.property("course", 9).id(17, 226673902723908613L);
        entityBuilder.property("courseId", 9).id(18, 4340334386208035139L);
        entityBuilder.property("schedule", 9).id(20, 8469756300013437009L);
        entityBuilder.property("currentTime", 5).id(21, 4892651951482199958L).flags(4);
        entityBuilder.property("downloadPath", 9).id(22, 2756531432464637219L);
        // entityDone closes this entity before modelBuilder.entity starts the next one, which
        // reuses the entityBuilder variable.
        entityBuilder.entityDone();

        // UploadInfo
        entityBuilder = modelBuilder.entity("UploadInfo");
        // lastPropertyId 32 and its uid repeat those of text, the last property below.
        entityBuilder.id(2, 6189252049071048680L).lastPropertyId(32, 6014953946255161170L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2145798603855125137L).flags(1);
        entityBuilder.property("uploadId", 9).id(2, 1820038130016175318L);
        entityBuilder.property("start", 6).id(3, 1814401644004558869L).flags(4);
        entityBuilder.property("end", 6).id(4, 7363165465443179885L).flags(4);
        entityBuilder.property("status", 5).id(5, 3281604025428809019L).flags(4);
        entityBuilder.property("progress", 5).id(6, 8279711725009563444L).flags(4);
        entityBuilder.property("title", 9).id(7, 480316648332708270L);
        entityBuilder.property("tag", 9).id(8, 9180643616120043609L);
        entityBuilder.property("desc", 9).id(9, 1036246807977541756L);
        entityBuilder.property("filePath", 9).id(10, 7724028270667362081L);
        entityBuilder.property("videoCoverPath", 9).id(11, 8716129472090081130L);
        entityBuilder.property("categoryId", 9).id(12, 4253443425879656490L);
        entityBuilder.property("uploadOrResume", 9).id(13, 9130652823766304299L);
        entityBuilder.property("videoId", 9).id(14, 4191011688287837613L);
        entityBuilder.property("server", 9).id(15, 5033103211452649371L);
        entityBuilder.property("servicetype", 9).id(16, 4398104931016394724L);
        // creationTime, priority and fileByteSize use type 9, the same code as the text fields.
        entityBuilder.property("creationTime", 9).id(17, 9190526992533152008L);
        entityBuilder.property("priority", 9).id(18, 1239212422516813390L);
        entityBuilder.property("fileName", 9).id(19, 7536905464125721033L);
        entityBuilder.property("encodetype", 9).id(20, 6329938396446878809L);
        entityBuilder.property("md5", 9).id(21, 1376417218481056458L);
        entityBuilder.property("fileByteSize", 9).id(22, 3398121443540712113L);
        entityBuilder.property("isCrop", 1).id(23, 2264710805249089602L).flags(4);
        entityBuilder.property("expectWidth", 5).id(24, 8148895568108743599L).flags(4);
        entityBuilder.property("corner", 5).id(25, 961612489817633092L).flags(4);
        entityBuilder.property("offsetx", 5).id(26, 5475298128158070768L).flags(4);
        entityBuilder.property("offsety", 5).id(27, 6705800659442326823L).flags(4);
        entityBuilder.property("fontfamily", 5).id(28, 7544025754001590022L).flags(4);
        entityBuilder.property("fontsize", 5).id(29, 8573999652263694748L).flags(4);
        entityBuilder.property("fontcolor", 9).id(30, 983740045728150706L);
        entityBuilder.property("fontalpha", 5).id(31, 3586368268867210912L).flags(4);
        entityBuilder.property("text", 9).id(32, 6014953946255161170L);
        entityBuilder.entityDone();

        // VideoPosition
        entityBuilder = modelBuilder.entity("VideoPosition");
        // This id 3 and uid are the ones repeated by lastEntityId; lastPropertyId 3 matches
        // position.
        entityBuilder.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5249908440576938268L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 1708525015114702645L);
        entityBuilder.property("position", 5).id(3, 5774246315364051490L).flags(4);
        entityBuilder.entityDone();
        // The encoded model bytes are what builder passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}

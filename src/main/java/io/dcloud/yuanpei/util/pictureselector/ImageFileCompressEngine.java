/*
 * Hands the picked URIs to Luban and sends each result back to PictureSelector through the
 * key-value callback, keyed by the source path. Luban names each output through the rename
 * listener, asks the filter which paths to compress, and reports each source to onSuccess or
 * onError once launch runs.
 */
package io.dcloud.yuanpei.util.pictureselector;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * PictureSelector's compress engine on Luban. Images over 100 KB are compressed, GIFs and web
 * images are passed through; each source is reported with its compressed path, or with null
 * when it was left as it is.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The part from the last dot is kept as the extension, or .jpg when there
                        // is no dot, so photo.png gets a CMP_ name ending in .png.
                        int dot = filePath.lastIndexOf(".");
                        String postfix = dot != -1 ? filePath.substring(dot) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                })
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning true means compress: a local image path always qualifies, and
                        // any other path qualifies unless it is a GIF.
                        if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                            return true;
                        }
                        return !PictureMimeType.isUrlHasGif(path);
                    }
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // With no callback given, results are dropped.
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // The error is not rethrown; it ends in this per-source callback.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}

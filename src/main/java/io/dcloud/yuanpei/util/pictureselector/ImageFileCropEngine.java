package io.dcloud.yuanpei.util.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's crop engine. No crop screen is shown (the crop library is not available): the
 * picked image is copied whole to the destination that PictureSelector names, and that copy is
 * handed back as the crop result, so the selection gets a file path of its own.
 */
public class ImageFileCropEngine implements CropFileEngine {
    private final Context context;

    public ImageFileCropEngine(Context context, PictureSelectorStyle selectorStyle) {
        // the style would theme a crop screen; there is none here
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Intent result = new Intent();
        // Only the path of destinationUri is used, so it must name a local file.
        File dest = new File(destinationUri.getPath());
        // The mkdirs result is not checked. If the folder is missing, opening the output throws
        // into the catch.
        dest.getParentFile().mkdirs();
        // Both streams close even when the copy fails. A null input stream also ends in the catch,
        // through in.read.
        try (InputStream in = context.getContentResolver().openInputStream(srcUri);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Added only after the whole copy has succeeded.
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        } catch (Exception e) {
            // no output: the original stays the selection
        }
        // Always delivered straight to the fragment as RESULT_OK, with or without an output.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
    }
}

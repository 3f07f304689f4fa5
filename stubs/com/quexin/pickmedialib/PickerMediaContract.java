/*
 * Stand-in for com.quexin.pickmedialib (see MediaModel.java): opens the platform's own picker
 * (ACTION_GET_CONTENT) and turns what it returns into files the app can read, keeping the
 * parameter's request code for the result.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private PickerMediaParameter parameter = new PickerMediaParameter();

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        this.parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.type == 2 ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && list.size() < parameter.max; i++) {
                    add(list, clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                add(list, intent.getData());
            }
        }
        return new PickerMediaResult(parameter.requestCode, list);
    }

    private void add(ArrayList<MediaModel> list, Uri uri) {
        String path = path(uri);
        if (path != null) {
            list.add(new MediaModel(path, parameter.type));
        }
    }

    /** A file address as it is; a content address by its MediaStore path, else copied to the cache. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}

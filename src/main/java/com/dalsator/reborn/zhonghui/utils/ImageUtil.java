/*
 * Builds the Intents that open the gallery or the camera for a page's file upload, then maps the
 * returned result to a file path through ImageFilePath. Keep the Intent from takeBigPicture and
 * pass it back to retrievePath as sent, because it holds the only record of where the camera
 * should write the photo.
 */
package com.dalsator.reborn.zhonghui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 网页上传文件时打开相册或相机
 */
public class ImageUtil {

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 拍照，照片存到一个新文件，文件地址放在 MediaStore.EXTRA_OUTPUT
     */
    public static Intent takeBigPicture() {
        // The mkdirs result is ignored, so an existing folder is fine. The photo file is only
        // named here, as IMG_ plus the current time in milliseconds plus .jpg; the camera app
        // creates it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    /**
     * 相册返回的图片地址；相机返回的结果里没有图片时，取拍照前指定的文件
     */
    public static String retrievePath(Context context, Intent sent, Intent result) {
        // A result that carries a data Uri is used first. Otherwise the Uri in sent's EXTRA_OUTPUT
        // is resolved, and with neither the path is null.
        if (result != null && result.getData() != null) {
            return ImageFilePath.getPath(context, result.getData());
        }
        if (sent != null) {
            Uri output = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                // Android 11 and later hand the camera a content:// Uri in place of the file's
                return ImageFilePath.getPath(context, output);
            }
        }
        return null;
    }
}

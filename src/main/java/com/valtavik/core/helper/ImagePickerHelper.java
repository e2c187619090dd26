/*
 * Lets the player take a photo or pick one from the gallery, crops it to a square, and uploads it
 * as a multipart POST, then reports "SUCCESS" or "FAILED" to a Lua callback. capture() and
 * pickImg() check runtime permissions and launch the camera (request 2) or the gallery (request
 * 1). onActivityResult receives each result, puts the image in sTempFile, starts the cropper
 * (request 3), and on the crop result uploads on a background thread. All state is static: init()
 * must run first to create sTempFile, and the upload fields must be set before a crop finishes.
 */
package com.valtavik.core.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lua.AppActivity;

public class ImagePickerHelper {
    /**
     * Scratch file shared by every step: the camera writes it, a gallery pick is copied into it,
     * the cropper is pointed at it, and it is decoded for upload. It is null until init() runs.
     */
    private static File sTempFile = null;
    /**
     * Target of the multipart POST in uploadFile.
     */
    public static String _upload_url = "";
    /**
     * Local path where the 640x640 JPEG is written and from which the upload body is read.
     */
    public static String _file_name = "";
    /**
     * Second local path, written with the same JPEG bytes as _file_name.
     */
    public static String _big_file_name = "";
    public static Bitmap bitmap = null;
    /**
     * Names the uploaded part, for example 42 gives "42.jpg".
     */
    public static int _user_id = 0;
    public static int _photo_index = 1;
    public static String _app_url = "";
    /**
     * Lua function id given the upload outcome; it is released after that single call.
     */
    public static int upload_callback_func = 0;

    public static void init(){
        // Both capture and pick flows read and write this file, so calling them before init()
        // fails on a null file.
        sTempFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
    }

    public static void capture(){
        // Runtime permission checks apply from API 23 (M); older versions get the manifest grants
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int hasCameraPermission = ContextCompat.checkSelfPermission(AppActivity.context,
                    Manifest.permission.CAMERA);

            int hasStoragePermission = ContextCompat.checkSelfPermission(AppActivity.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                    && hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            } else {
                //申请CAMERA和存储权限
                ActivityCompat.requestPermissions(AppActivity.context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},222);
            }
        } else {
            showCamera();
        }
    }

    public static void showCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri imageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            // If external storage is not mounted, the fixed content URI is passed as the output
            // target instead of the temp file.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                imageCaptureUri = Uri.fromFile(sTempFile);
            } else {
                imageCaptureUri = Uri.parse("content://com.game.casino/");
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
            intent.putExtra("return-data", true);
            // Request code 2 is handled by case 2 in onActivityResult.
            AppActivity.context.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            Log.v("TakePhoto", "cannot take picture" + e.getMessage());
        }
    }

    public static void pickImg(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int writeStoragePermission = ContextCompat.checkSelfPermission(AppActivity.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int readStoragePermission = ContextCompat.checkSelfPermission(AppActivity.context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (writeStoragePermission == PackageManager.PERMISSION_GRANTED
                    && readStoragePermission == PackageManager.PERMISSION_GRANTED) {
                showImgPicker();
            } else {
                //申请存储权限
                ActivityCompat.requestPermissions(AppActivity.context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},111);
            }
        } else {
            showImgPicker();
        }
    }

    /**
     * A compile-time constant, so init() can use it even though it is declared below.
     */
    private static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    public static void showImgPicker(){
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Request code 1 is handled by case 1 in onActivityResult.
        AppActivity.context.startActivityForResult(photoPickerIntent, 1);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Cancelled or failed activities stop here, so no crop or upload starts.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                InputStream inputStream = null;
                try {
                    // The gallery returns a content URI; its bytes are copied into sTempFile so
                    // the cropper can get a plain file path.
                    inputStream = AppActivity.context.getContentResolver().openInputStream(data.getData());
                    FileOutputStream fileOutputStream = new FileOutputStream(sTempFile);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    // Any read or write failure is only logged, and cropping is skipped.
                    Log.e("TakePhoto", "Error while creating temp file", e);
                }
                break;

            case 2:
                // The camera already wrote its image into sTempFile through EXTRA_OUTPUT, so the
                // intent data is not read.
                startCropImage();
                break;
            case 3:
                String path = data.getStringExtra(CropImage.IMAGE_PATH);
                // A crop result without an image path ends the flow without uploading.
                if (path == null) {
                    return;
                }
                // The bitmap is decoded from sTempFile, not from the returned path.
                bitmap = BitmapFactory.decodeFile(sTempFile.getPath());

                // The upload does blocking network I/O, which Android does not allow on the main
                // thread.
                new Thread() {
                    @Override
                    public void run() {
                        uploadFile(bitmap);
                    }
                }.start();

                break;
        }
    }

    private static void startCropImage() {
        // Asks the cropper for a scaled 1:1 crop of sTempFile; its result comes back as request
        // code 3.
        Intent intent = new Intent(AppActivity.context, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, sTempFile.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 1);
        intent.putExtra(CropImage.ASPECT_Y, 1);
        AppActivity.context.startActivityForResult(intent, 3);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. It closes neither stream, so
     * the caller must close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The result is always tw x th, 640x640 from uploadFile. For example, a 1080x1080 crop is
     * scaled down to 640x640, and a 640x640 input is returned unchanged.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, int tw, int th) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width == tw && height == th) {
            Log.v("Test", "bitmap width" + width + "height " + height);
        } else {
            Log.v("Test", "not 640 bitmap width" + width + "height " + height);
            bitmap = Bitmap.createScaledBitmap(bitmap, tw, th, true);
        }
        return bitmap;
    }

    /**
     * Scales the bitmap to 640x640 and writes it as a JPEG to both local paths. If writing fails,
     * it reports "FAILED" and stops. Otherwise it posts the _file_name bytes as a single multipart
     * part named "userfile".
     */
    private static void uploadFile(Bitmap btp) {
        btp = resizeBitmap(btp, 640, 640);

        // The delimiter opens the only part and end closes the body. Both must use the same
        // boundary word that is sent in the Content-Type header below.
        String end = "\r\n--Pocket--\r\n";
        String delimiter = "\r\n--Pocket\r\n";
        String boundary = "Pocket";

        String picName = _user_id + ".jpg";
        File file = new File(_file_name);

        Log.e("logdemo", "upload file:" + _file_name + ", picName = " + picName + " _upload_url = " + _upload_url);
        try {
            FileOutputStream fileOut = new FileOutputStream(file);

            // Quality 30 out of 100 keeps the upload small.
            btp.compress(Bitmap.CompressFormat.JPEG, 30, fileOut);
            fileOut.flush();
            fileOut.close();

            file = new File(_big_file_name);
            fileOut = new FileOutputStream(file);
            btp.compress(Bitmap.CompressFormat.JPEG, 30, fileOut);
            fileOut.flush();
            fileOut.close();

            if (new File(_file_name).exists()) {
                Log.e("File", "File " + _file_name + " exists");
            }

        } catch (Exception e1) {
            Log.e("File", e1.getMessage());
            JavaCallLUAHelper.callLocalFunc(upload_callback_func, "FAILED", true);
            return;
        }

        try {
            Log.e("TakePhoto", "upload url " + _upload_url);
            URL url = new URL(_upload_url);
            HttpURLConnection con = (HttpURLConnection) url
                    .openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);

            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + boundary);
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(delimiter);
            String connstr = "Content-Disposition: form-data; name=\"userfile\"; filename=\""
                    + picName + "\"" + "\r\n" + "Content-Type: application/octet-stream"
                    + "\r\n" + "\r\n";
            ds.writeBytes(connstr);
            // The body is streamed from the file just written, not from the bitmap in memory.
            FileInputStream fStream = new FileInputStream(_file_name);
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            fStream.close();
            ds.flush();
            // Reading the response completes the request. HttpURLConnection throws here on a 4xx
            // or 5xx status, so such replies end in "FAILED".
            InputStream is = con.getInputStream();
            StringBuffer b = new StringBuffer();
            int ch;
            // The response is read byte by byte as characters and is only logged; it does not
            // change the result.
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }
            ds.close();
            is.close();
            con.disconnect();
            Log.e("TakePhoto", "上传成功" + b.toString().trim());


            JavaCallLUAHelper.callLocalFunc(upload_callback_func, "SUCCESS", true);
        } catch (Exception e1) {
            Log.e("TakePhoto", "上传失败" + e1);

            JavaCallLUAHelper.callLocalFunc(upload_callback_func, "FAILED", true);

            e1.printStackTrace();
        }
    }
}

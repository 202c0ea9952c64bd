/*
 * Runs the photo step shared by the ID card and vehicle licence screens: a subclass calls start
 * from onInit, which picks a writable photo file, exposes it through a FileProvider URI and
 * launches the camera. When the camera returns OK, onActivityResult runs the recognizer on a
 * worker thread and hands the bytes to the subclass's putResult on the UI thread before finishing.
 * photoFile is the state shared between the two steps.
 */
package com.ixdarel.chenganyanbao.common.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;
import com.ym.cc.ocr.TextImageRecognizer;

import java.io.File;

/**
 * 证件识别共用流程：调用相机把照片存到指定文件，交给识别引擎，再按结果返回 6666（成功）或 6667（失败）。
 */
public abstract class OCRActivity extends BaseActivity {
    /**
     * Request code that marks the camera's reply in onActivityResult.
     */
    private static final int TAKE_PHOTO_REQUEST = 1;

    private File photoFile;

    /**
     * 把识别出的 GBK 文本包装成对应的结果对象放进 data
     */
    protected abstract void putResult(Intent data, byte[] charInfo);

    protected void start(Bundle savedInstanceState, String title, String imgPath) {
        setContentView(R.layout.activity_ocr);
        ((TitleBar) findViewById(R.id.titleBar)).setTitle(title);

        // photoFile is resolved before the recreation check below, so it is set again even when no
        // new photo is taken.
        photoFile = new File(imgPath);
        Uri uri = providerUri(photoFile);
        if (uri == null) {
            // 公共目录不可写或不在 FileProvider 的目录内时，改存到应用缓存目录
            photoFile = new File(getCacheDir(), photoFile.getName());
            uri = providerUri(photoFile);
        }
        if (savedInstanceState != null) {
            return;//相机返回前页面被重建，不再重复拍照
        }
        photoFile.delete();//不识别上一次留下的照片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PHOTO_REQUEST);
        } catch (Exception e) {
            MyLog.i(TAG, "cannot open camera: " + e);
            toMsg("无法打开相机");
            setResult(HttpComment.RESULT_FAIL);
            finish();
        }
    }

    /**
     * Returns null when the parent folder cannot be created or FileProvider rejects the path,
     * which it does for files outside its configured roots.
     */
    private Uri providerUri(File file) {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(this, "com.ixdarel.chenganyanbao.fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // No setResult happens on this path, so the caller gets the activity's default result
            // and no data.
            finish();//取消拍照
            return;
        }
        // Recognition runs on a separate thread; only setting the result and finishing are posted
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] charInfo = TextImageRecognizer.recognize(photoFile.getAbsolutePath());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (charInfo != null) {
                            Intent result = new Intent();
                            putResult(result, charInfo);
                            setResult(HttpComment.RESULT_OK, result);
                        } else {
                            setResult(HttpComment.RESULT_FAIL);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }
}

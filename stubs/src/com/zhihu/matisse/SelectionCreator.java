// Stand-in for Matisse's SelectionCreator, the builder returned by Matisse.choose(...). The
// options are stored; forResult hands on to the system's content picker (ACTION_GET_CONTENT,
// falling back to ACTION_PICK) for the chosen mime types, allowing several items when
// maxSelectable > 1. Matisse.obtainResult reads the picker's answer back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fillType(intent);
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            start(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fillType(pick);
            try {
                start(pick, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w("Matisse", "no picker for " + mimeTypes, e2);
            }
        }
    }

    /** One family (image or video) or, for a mix of both, any type plus EXTRA_MIME_TYPES. */
    private void fillType(Intent intent) {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mimeTypes) {
            images |= type.isImage();
            videos |= type.isVideo();
        }
        if (images && !videos) {
            intent.setType("image/*");
        } else if (videos && !images) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
    }

    private void start(Intent intent, int requestCode) {
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        Activity activity = matisse.getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

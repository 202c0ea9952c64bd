// Stand-in for ShareSDK's OnekeyShare (one-tap share panel). It collects title, text and url,
// lets the app's ShareContentCustomizeCallback adjust them for the platform "System", and hands
// the text and url on to Android's ACTION_SEND chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    public static final String PLATFORM_NAME = "System";

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    /** No single-sign-on exists here; kept for the caller. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    /**
     * Stored only: show() never attaches the image to the send intent, unlike ShareSDK's panel,
     * which shares it with the text.
     */
    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform(PLATFORM_NAME), params);
        }
        String text = params.getText() == null ? "" : params.getText();
        String url = params.getUrl() != null ? params.getUrl() : params.getTitleUrl();
        if (!TextUtils.isEmpty(url) && !text.contains(url)) {
            text = TextUtils.isEmpty(text) ? url : text + "\n" + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (params.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, params.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w("OnekeyShare", "no share target", e);
        }
    }
}

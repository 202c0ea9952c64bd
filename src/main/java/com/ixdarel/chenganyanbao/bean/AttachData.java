/*
 * Plain holder pairing an attachment's server id and URL with a local Uri. The three fields are
 * independent, and none is required or defaulted.
 */
package com.ixdarel.chenganyanbao.bean;

import android.net.Uri;

/**
 * 待上传或已上传的附件：服务端 id、地址和本地 Uri。
 */
public class AttachData {

    private String id;
    private String url;
    private Uri uris;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Uri getUris() {
        return uris;
    }

    public void setUris(Uri uris) {
        this.uris = uris;
    }
}

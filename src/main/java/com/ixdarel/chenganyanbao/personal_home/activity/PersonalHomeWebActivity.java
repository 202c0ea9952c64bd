/*
 * Shows a titled WebView screen whose title and page string arrive as the "title" and "url" intent
 * extras. Other code enters through showWebView, which shows a toast instead when the url is null
 * or empty, puts in the app name when the title is missing, and starts the activity. onInit
 * inflates the layout, binds the views through ButterKnife, reads the extras in initView and only
 * then sets up and loads the WebView in initWebView, which reads mUrl. Links tapped inside the
 * page stay in the same WebView through the nested client.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 说明:加载网页
 */

public class PersonalHomeWebActivity extends BaseActivity {

    /**
     * Package-private rather than private because the binding class assigns these fields directly.
     */
    @BindView(R.id.wv_banner)
    WebView wv_banner;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Filled from the intent in initView; initWebView reads mUrl, so initView must run first.
     */
    private String mTitle,mUrl;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_home_web);
        // Binding needs the layout already set, or the required view lookups throw.
        ButterKnife.bind(this);
        initView();
        initWebView();
    }

    private void initView() {
        Intent intent = getIntent();
         mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");

        // Any null or empty title falls back to the app name, so the bar is filled even when the
        // activity is started without showWebView.
        if (mTitle!= null&&!TextUtils.isEmpty(mTitle)){
            titleBar.setTitle(mTitle);
        }else {
            titleBar.setTitle(getResources().getString(R.string.app_name));
        }

        if (mUrl == null || TextUtils.isEmpty(mUrl)){
            toMsg("啊哦,页面出了点小问题,请重试!");
            finish();
        }

    }

    /**
     * Precondition: url must be non-null and non-empty; for example, a title of "" is stored as
     * the app name string, while a url of "" starts nothing and only shows a toast.
     */
    public static void showWebView(Context context,String url,String title){
        if (url!=null && !url.isEmpty()){
            Intent intent = new Intent();
            intent.setClass(context,PersonalHomeWebActivity.class);
            if (title!=null && !title.isEmpty()){
                intent.putExtra("title",title);
            }else {
                intent.putExtra("title",context.getResources().getString(R.string.app_name));
            }
            intent.putExtra("url",url);
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "网络地址错误!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = wv_banner.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv_banner.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null);

        wv_banner.removeJavascriptInterface("searchBoxJavaBridge_");
        wv_banner.setWebChromeClient(new WebChromeClient());
        wv_banner.setWebViewClient(new StewartWebViewClient());
    }


    /**
     * Keeps navigation inside this activity; its page-finished and error callbacks leave the
     * default behaviour unchanged.
     */
    private class StewartWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true marks the request as handled, so tapped
            // links open in this WebView instead of an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url){
        }

        @Override
        public void onReceivedError(
                WebView view, int code, String desc, String url) {
        }
    }
}

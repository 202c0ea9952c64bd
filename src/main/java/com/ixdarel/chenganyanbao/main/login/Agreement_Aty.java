/*
 * Shows a web page whose title and address arrive as intent extras, in a WebView with JavaScript
 * on and caching off. A progress bar follows each load: the WebViewClient shows it when a page
 * starts and hides it when the page finishes, and the WebChromeClient feeds it the percentage in
 * between. When the title is the contract-preview literal, the title bar gets a share icon that
 * opens a ShareSDK share sheet for the same url, with tweaks for each platform. The back key walks
 * the WebView history before leaving the screen, and onDestroy tears the WebView down.
 */
package com.ixdarel.chenganyanbao.main.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.ixdarel.chenganyanbao.R;
import com.ixdarel.chenganyanbao.base.BaseActivity;
import com.ixdarel.chenganyanbao.utils.MyLog;
import com.ixdarel.chenganyanbao.widget.TitleBar;

/**
 * 注册协议
 */
public class Agreement_Aty extends BaseActivity{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private String title,url;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        // Binding must follow setContentView so the annotated views exist; initView reads all
        // three bound fields right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // The url is kept in a field because showShare reuses it later for the link and share
        // text; a missing extra leaves it null.
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

        // The constant is on the left, so a null title simply skips the share button instead of
        // throwing.
        if("合同预览".equals(title)){
            titleBar.setRightDrawable(R.mipmap.share);
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare();
                }
            });
        }

        //参数1：供JS调用的Java对象
        //参数2：映射到 JS 的属性
        webView.addJavascriptInterface(this,"android");

        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(webViewClient);

        //JS支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//webview不使用缓存

        //webview支持缩放控制
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyLog.i("web_demo","是否有上一个页面:"+webView.canGoBack());
        // Only the back key with history left is consumed; any other key, or back on the first
        // page, goes to the base class, which by default closes the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reachable from page script as android.getClient(...) through the interface registered under
     * "android"; it only logs the string and touches no views.
     */
    @JavascriptInterface
    public void getClient(String str) {
        MyLog.i("web_demo", "html调用客户端:"+str);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {//获取WebView标题
            super.onReceivedTitle(view, title);
            MyLog.i("web_demo", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {//显示当前加载进度
            // newProgress runs from 0 to 100, which matches a ProgressBar's default maximum unless
            // the layout sets another one.
            progressBar.setProgress(newProgress);
        }
    };

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("合同预览");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText("电子合约");
        // imagePath是图片的本地路径
        if (new File("/sdcard/test.jpg").canRead()) {
            // The image is attached only if the file can be read, so the share still goes out
            // without an image when it is absent.
            oks.setImagePath("/sdcard/test.jpg");
        }
        oks.setUrl(url);
        // Runs for the platform the user picks, just before sending, and overrides the generic
        // fields set above; names are matched exactly as the SDK reports them, and other platforms
        // keep the generic values.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                //        单独分享设置微信平台
                if ("Wechat".equals(platform.getName())){//微信好友分享
                    paramsToShare.setTitle("电子合约");//标题
                    paramsToShare.setText("电子合约");//text是分享文本
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setExtInfo("示例服务平台");//extInfo是第三方回调时会传过来的自定义数据
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("");
                }

                //        设置微信朋友圈和微信收藏分享平台
                if ("WechatMoments".equals(platform.getName())||"WechatFavorite".equals(platform.getName())){
                    paramsToShare.setTitle("电子合约");
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setExtInfo("示例服务平台");//extInfo是第三方回调时会传过来的自定义数据
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("");
                }
                //        设置新浪微博平台自定义分享文字
                if ("SinaWeibo".equals(platform.getName())){// 新浪微博分享
                    paramsToShare.setText("电子合约"+url);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after the base class finishes, and the field is cleared so the activity no
        // longer holds the view.
        webView.destroy();
        webView = null;
    }

}

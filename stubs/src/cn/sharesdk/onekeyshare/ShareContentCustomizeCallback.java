// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback: lets the app adjust the
// share parameters for a target platform just before sharing.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

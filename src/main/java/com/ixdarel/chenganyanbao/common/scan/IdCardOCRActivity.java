/*
 * Specializes the shared camera-and-recognize flow for ID cards: onInit hands the title and photo
 * path to start, and putResult wraps the recognized bytes in an IdCardInfo under
 * HttpComment.ID_CARD_INFO.
 */
package com.ixdarel.chenganyanbao.common.scan;

import android.content.Intent;
import android.os.Bundle;

import com.ixdarel.chenganyanbao.common.HttpComment;
import com.yunmai.cc.idcard.vo.IdCardInfo;

/**
 * 身份证识别：拍照后识别，成功以 6666 返回 Serializable "id_card_info"（IdCardInfo，getCharInfo() 为 GBK 文本），
 * 失败返回 6667，取消拍照则不带结果返回。
 */
public class IdCardOCRActivity extends OCRActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        TAG = "===IdCardOCRActivity===";
        // TAG is set before start because start logs under it when the camera cannot be opened.
        start(savedInstanceState, "身份证识别", HttpComment.ID_CARD_IMG_PATH);
    }

    @Override
    protected void putResult(Intent data, byte[] charInfo) {
        IdCardInfo info = new IdCardInfo();
        info.setCharInfo(charInfo);
        data.putExtra(HttpComment.ID_CARD_INFO, info);
    }
}

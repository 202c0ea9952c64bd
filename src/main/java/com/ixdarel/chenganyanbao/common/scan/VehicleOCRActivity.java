/*
 * Specializes the shared camera-and-recognize flow for vehicle licences: onInit hands the title
 * and photo path to start, and putResult wraps the recognized bytes in a VehicleInfo under
 * HttpComment.VEHICLE_INFO.
 */
package com.ixdarel.chenganyanbao.common.scan;

import android.content.Intent;
import android.os.Bundle;

import com.ixdarel.chenganyanbao.common.HttpComment;
import com.ym.cc.vehicle.vo.VehicleInfo;

/**
 * 行驶证识别：拍照后识别，成功以 6666 返回 Serializable "vehicle_info"（VehicleInfo，getCharInfo() 为 GBK 文本），
 * 失败返回 6667，取消拍照则不带结果返回。
 */
public class VehicleOCRActivity extends OCRActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        TAG = "===VehicleOCRActivity===";
        // TAG is set before start because start logs under it when the camera cannot be opened.
        start(savedInstanceState, "行驶证识别", HttpComment.VEHICLE_IMG_PATH);
    }

    @Override
    protected void putResult(Intent data, byte[] charInfo) {
        VehicleInfo info = new VehicleInfo();
        info.setCharInfo(charInfo);
        data.putExtra(HttpComment.VEHICLE_INFO, info);
    }
}

// Stand-in for the Yunmai ID-card OCR SDK's IdCardInfo: the recognition result handed between
// screens (Serializable). getCharInfo() is the recognised text as GBK bytes.
package com.yunmai.cc.idcard.vo;

import java.io.Serializable;

public class IdCardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] charInfo;

    public byte[] getCharInfo() {
        return charInfo;
    }

    public void setCharInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }
}

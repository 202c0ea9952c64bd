// Stand-in for the yzq zxing library's Constant: the extra key under which the scanner returns
// the decoded text.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}

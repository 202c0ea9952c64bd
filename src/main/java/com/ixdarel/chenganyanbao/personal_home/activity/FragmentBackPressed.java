/*
 * Contract for a class that takes over an activity's back press.
 */
package com.ixdarel.chenganyanbao.personal_home.activity;

/**
 * 接管Activity中的onBackPressed（非fragment中的）
 */
public interface FragmentBackPressed {
    public void onBackPressed();
}

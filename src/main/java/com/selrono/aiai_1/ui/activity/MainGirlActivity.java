package com.selrono.aiai_1.ui.activity;

/**
 * 主页（女用户），与 MainActivity 同一套自动登录
 */
public class MainGirlActivity extends MainActivity {
}

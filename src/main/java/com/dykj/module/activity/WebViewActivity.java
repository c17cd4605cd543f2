package com.dykj.module.activity;

import com.dykj.module.base.BaseWebViewActivity;

/**
 * 网页页面，功能同 BaseWebViewActivity（读取 BaseWebViewData，显示标题并加载地址）
 */
public class WebViewActivity extends BaseWebViewActivity {
}

package com.dykj.module.base;

/**
 * 普通页面基类（自带标题栏布局由页面提供），功能同 BaseActivity
 */
public abstract class FaAppBaseActivity extends BaseActivity {
}

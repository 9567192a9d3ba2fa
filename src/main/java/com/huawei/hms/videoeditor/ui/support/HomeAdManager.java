package com.huawei.hms.videoeditor.ui.support;

/**
 * Ad manager bean of the home page, got through BeanFactory; the page uses no member of it.
 */
public class HomeAdManager {
}

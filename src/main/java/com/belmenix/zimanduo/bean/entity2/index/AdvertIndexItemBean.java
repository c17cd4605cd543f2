package com.belmenix.zimanduo.bean.entity2.index;

public class AdvertIndexItemBean {
}

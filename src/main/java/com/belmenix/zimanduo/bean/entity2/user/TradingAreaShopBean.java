/*
 * Declares no fields, so an instance carries no data after parsing.
 */
package com.belmenix.zimanduo.bean.entity2.user;

public class TradingAreaShopBean {
}

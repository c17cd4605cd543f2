/*
 * Declares no fields, so an instance carries no data after parsing.
 */
package com.belmenix.zimanduo.bean.entity2.merchant;

public class SellersListBean {
}

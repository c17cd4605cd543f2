/*
 * Declares no fields, so parsing into it keeps no data.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UserShareBean {
}

/*
 * Has no fields, so parsing into it reads nothing from a reply.
 */
package com.belmenix.zimanduo.bean.entity2.home;

public class HomeCateBean {
}

/*
 * Serializable class with no fields, so it carries no data at all.
 */
package com.belmenix.zimanduo.bean.entity2.home;

import java.io.Serializable;

public class CateAllItemBean implements Serializable {
}

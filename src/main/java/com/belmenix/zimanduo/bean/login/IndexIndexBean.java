/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.belmenix.zimanduo.bean.login;

public class IndexIndexBean {

}

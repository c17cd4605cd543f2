/*
 * Shared reply wrapper: status and message strings plus an info payload whose type is set by each
 * endpoint.
 */
package com.belmenix.zimanduo.bean;

public class DyResponseObjBean<T> {
    private String status;
    private String message;
    private T info;
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public T getInfo() { return info; }
}

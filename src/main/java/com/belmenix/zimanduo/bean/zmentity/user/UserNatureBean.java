/*
 * Pairs an id with a name, both as strings.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UserNatureBean {
    private String id;
    private String name;
    public String getId() { return id; }
    public String getName() { return name; }
}

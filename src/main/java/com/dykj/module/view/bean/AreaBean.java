/*
 * Serializable holder pairing an area id with its name, both strings, created empty and filled
 * through setters.
 */
package com.dykj.module.view.bean;

import java.io.Serializable;

/**
 * 地区：编号和名称
 */
public class AreaBean implements Serializable {

    private String id;
    private String name;

    public AreaBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

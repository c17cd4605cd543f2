/*
 * Selectable filter option with a display name and a key. Only the selection flag can change after
 * construction, so a list of these can track which option is chosen.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

public class EntityFilterBean {
    private String name;
    private String key;
    private boolean select;
    public EntityFilterBean(String name, String key, boolean select) { this.name = name; this.key = key; this.select = select; }
    /**
     * Shorthand constructor; an option built this way starts unselected.
     */
    public EntityFilterBean(String name, String key) { this(name, key, false); }
    public String getName() { return name; }
    public String getKey() { return key; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

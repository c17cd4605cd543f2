/*
 * Callback through which the filter popups report the chosen row's display name and key.
 */
package com.belmenix.zimanduo.view.popup;

public interface FilterSelectValueListener {
    void selected(String name,String key);
}

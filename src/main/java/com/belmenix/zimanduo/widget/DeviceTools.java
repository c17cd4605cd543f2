/*
 * Stores the connected device's address and name, plus screen and time width and height values, in
 * one private SharedPreferences file. Each setter opens an editor and commits right away. Each
 * getter reads the same file and returns "" or 0 when the key was never saved.
 */
package com.belmenix.zimanduo.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceTools {
    private Context cx;
    /**
     * Static, so every DeviceTools instance reads and writes the same preferences file.
     */
    private static String DeviceXml = "demo_zhbracelet_device_tools";

    public DeviceTools(Context cx) {
        this.cx = cx;
    }

    SharedPreferences getSharedPreferencesCommon() {
        return cx.getSharedPreferences(DeviceXml, Context.MODE_PRIVATE);
    }

    // 保存连接设备的地址
    public void set_ble_mac(String ble_mac) {
        // The one-argument form always stores a fixed default name along with the address.
        set_ble_mac(ble_mac, "手环");
    }

    // 保存连接设备的地址和名称
    public void set_ble_mac(String ble_mac, String name) {
        SharedPreferences.Editor s = getSharedPreferencesCommon().edit();
        s.putString("ble_mac", ble_mac);
        s.putString("ble_name", name);
        // commit() writes synchronously and returns a success flag, which is ignored here.
        s.commit();
    }

    // 获取保存的连接设备
    public String get_ble_mac() {
        SharedPreferences s = getSharedPreferencesCommon();
        return s.getString("ble_mac", "");
    }

    // 获取保存的连接设备
    public String get_ble_name() {
        SharedPreferences s = getSharedPreferencesCommon();
        return s.getString("ble_name", "");
    }

    public void set_screen_width(int screen_width) {
        SharedPreferences.Editor s = getSharedPreferencesCommon().edit();
        s.putInt("screen_width", screen_width);
        s.commit();
    }

    public int get_screen_width() {
        SharedPreferences s = getSharedPreferencesCommon();
        // Returns 0 until set_screen_width has stored a value.
        return s.getInt("screen_width", 0);
    }

    public void set_screen_height(int screen_height) {
        SharedPreferences.Editor s = getSharedPreferencesCommon().edit();
        s.putInt("screen_height", screen_height);
        s.commit();
    }

    public int get_screen_height() {
        SharedPreferences s = getSharedPreferencesCommon();
        return s.getInt("screen_height", 0);
    }

    public void set_time_width(int time_width) {
        SharedPreferences.Editor s = getSharedPreferencesCommon().edit();
        s.putInt("time_width", time_width);
        s.commit();
    }

    public int get_time_width() {
        SharedPreferences s = getSharedPreferencesCommon();
        return s.getInt("time_width", 0);
    }

    public void set_time_height(int time_height) {
        SharedPreferences.Editor s = getSharedPreferencesCommon().edit();
        s.putInt("time_height", time_height);
        s.commit();
    }

    public int get_time_height() {
        SharedPreferences s = getSharedPreferencesCommon();
        return s.getInt("time_height", 0);
    }
}

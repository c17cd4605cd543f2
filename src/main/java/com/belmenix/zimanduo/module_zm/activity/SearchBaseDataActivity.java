/*
 * Keeps a search keyword history for subclasses in MMKV's default store, saved under one key as a
 * JSON object of the form {"history": [...]}. All writes go through setCacheToJson. Reads parse
 * that JSON back with Gson into SearchHistoryBean and also refresh listHistory, the in-memory copy
 * that historyKeyAdd merges with.
 */
package com.belmenix.zimanduo.module_zm.activity;

import com.dykj.module.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SearchBaseDataActivity extends BaseActivity {
    protected List<String> listHistory;
    private final String KEY_History_Cache = "byHistory1";

    // 保存byHistory
    protected void historyKeyAdd(String key) {
        // The new key goes first, followed by earlier entries not already present, so the list
        // stays most-recent-first without duplicates. Example: history [b, a] plus key a gives [a,
        // b]. Only the stored copy changes; listHistory is updated by the next getCacheGetList.
        List<String> list0 = new ArrayList<>();
        if (listHistory == null || listHistory.size() < 1) {
            list0.add(key);
        } else {
            list0.add(key);
            for (String item : listHistory) {
                if (!list0.contains(item)) {
                    list0.add(item);
                }
            }
        }
        setCacheToJson(list0);
    }

    // clear HistoryKey
    protected void historyKeyClear() {
        listHistory = null;
        setCacheToJson(new ArrayList<>());
    }


    protected List<String> getCacheGetList() {
        // When nothing is stored, decodeString yields null and the previous listHistory is
        // returned unchanged, and that value may itself be null.
        String result = MMKV.defaultMMKV().decodeString(KEY_History_Cache);
        if (result != null) {
            SearchHistoryBean bean = new Gson().fromJson(result, SearchHistoryBean.class);
            listHistory = bean.getHistory();
        }
        return listHistory;
    }

    /**
     * A null list writes nothing. Otherwise the map is turned into JSON by Gson and parsed back
     * into a JsonObject, and that object's string form is what gets stored.
     */
    private synchronized void setCacheToJson(List<String> ls) {
        if (ls != null) {

            Map<String, Object> map = new HashMap<>();
            map.put("history", ls);
            JsonObject jsonObject = new JsonParser().parse(new Gson().toJson(map)).getAsJsonObject();

            MMKV.defaultMMKV().encode(KEY_History_Cache, jsonObject.toString());

        }
    }

    static class SearchHistoryBean {
        /**
         * history : []
         */
        private List<String> history;

        public List<String> getHistory() {
            return history;
        }

        public void setHistory(List<String> history) {
            this.history = history;
        }
    }
}

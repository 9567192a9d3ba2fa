// Stand-in for the base library's LocalStorage (not served by any registry): booleans and ints kept in SharedPreferences.
package com.fm.commons.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.fm.commons.http.ContextHolder;

public class LocalStorage {
    private SharedPreferences prefs() {
        return ContextHolder.get().getSharedPreferences("fm_local_storage", Context.MODE_PRIVATE);
    }

    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}

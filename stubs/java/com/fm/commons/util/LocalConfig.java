// Stand-in for the base library's LocalConfig (not served by any registry): reads settings from the asset local.properties.
package com.fm.commons.util;

import com.fm.commons.http.ContextHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class LocalConfig {
    private LocalConfig() {
    }

    /** The value of key in assets/local.properties; defValue when there is no context yet, no file or no key. */
    public static boolean get(String key, boolean defValue) {
        if (ContextHolder.get() == null) {
            return defValue;
        }
        Properties properties = new Properties();
        try (InputStream in = ContextHolder.get().getAssets().open("local.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return defValue;
        }
        String value = properties.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value.trim());
    }
}

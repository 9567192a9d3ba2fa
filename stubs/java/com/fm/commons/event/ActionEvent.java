// Stand-in for the base library's ActionEvent (not served by any registry): a typed EventBus event with attributes.
package com.fm.commons.event;

import java.util.HashMap;
import java.util.Map;

public class ActionEvent {
    private final int type;
    private final Map<String, Object> attrs = new HashMap<>();

    public ActionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setAttr(String key, Object value) {
        attrs.put(key, value);
    }

    /** False when the attribute is absent or not a boolean. */
    public boolean getAttrBoolean(String key) {
        Object value = attrs.get(key);
        return value instanceof Boolean && (Boolean) value;
    }
}

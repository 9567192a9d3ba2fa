// Stand-in for the base library's BeanFactory (not served by any registry): one lazily built instance per class.
package com.fm.commons.logic;

import java.util.HashMap;
import java.util.Map;

public final class BeanFactory {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    private BeanFactory() {
    }

    /** Builds the bean with its no-argument constructor on first use and returns that instance afterwards. */
    public static synchronized <T> T getBean(Class<T> type) {
        Object bean = BEANS.get(type);
        if (bean == null) {
            try {
                bean = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create bean " + type.getName(), e);
            }
            BEANS.put(type, bean);
        }
        return type.cast(bean);
    }
}

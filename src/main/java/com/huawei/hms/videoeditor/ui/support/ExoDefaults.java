/*
 * Obtains an h by calling b() on the given s.b and returns it unchanged.
 */
package com.huawei.hms.videoeditor.ui.support;

import com.anythink.basead.exoplayer.j.h;
import com.anythink.basead.exoplayer.j.s;

public final class ExoDefaults {
    public static h defaultFactory(s.b factory) {
        return factory.b();
    }
}

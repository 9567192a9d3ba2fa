package com.huawei.hms.videoeditor.ui.support;

import android.view.View;

import java.util.List;

import butterknife.internal.Utils;

/**
 * View lookups of the generated *_ViewBinding classes, served by Butterknife's Utils.
 */
public final class y3 {

    private y3() {
    }

    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> List<T> b(T... views) {
        return Utils.listFilteringNull(views);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

package com.huawei.hms.videoeditor.ui.support;

import com.google.gson.Gson;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;

/**
 * A template as JSON text, so a list of them fits a string-list intent extra.
 */
public class TemplateInfoSerializer {

    public String serialize(HVETemplateInfo info) {
        return new Gson().toJson(info);
    }
}

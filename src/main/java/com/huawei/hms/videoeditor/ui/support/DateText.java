package com.huawei.hms.videoeditor.ui.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text bean, got through BeanFactory.
 */
public class DateText {

    /**
     * Formats the time in milliseconds with the pattern, e.g. "yyyy-MM-dd".
     */
    public String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

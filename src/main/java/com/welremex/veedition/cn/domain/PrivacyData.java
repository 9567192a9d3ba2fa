package com.welremex.veedition.cn.domain;

import java.util.List;

/**
 * A document of service.json or privacy.json: a title, labelled paragraphs, and a closing line.
 */
public class PrivacyData {
    public String title;
    public List<PrivacyDataItem> contentList;
    public String end;

    public String getTitle() {
        return title;
    }

    public List<PrivacyDataItem> getContentList() {
        return contentList;
    }

    public String getEnd() {
        return end;
    }

    public static class PrivacyDataItem {
        public String label;
        public String content;

        public String getLabel() {
            return label;
        }

        public String getContent() {
            return content;
        }
    }
}

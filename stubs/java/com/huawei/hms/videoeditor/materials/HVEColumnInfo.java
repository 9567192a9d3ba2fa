// Stand-in for the editor SDK's HVEColumnInfo (not served by any registry): a column of the template catalogue.
package com.huawei.hms.videoeditor.materials;

public class HVEColumnInfo {

    private final String columnId;
    private final String columnName;

    public HVEColumnInfo(String columnId, String columnName) {
        this.columnId = columnId;
        this.columnName = columnName;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }
}

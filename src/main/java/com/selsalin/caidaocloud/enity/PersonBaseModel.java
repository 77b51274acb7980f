/*
 * Base for editable entries: subclasses inherit an editType marker and getEditTypeString, which
 * hides the update mode.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class PersonBaseModel implements Serializable {
    public static final String MODE_ADD = "add";    //添加
    public static final String MODE_EDIT = "update";    //编辑，不需要添加修改标记
    public static final String MODE_DELETE = "del";   //删除

    protected String editType;

    public String getEditType() {
        return editType;
    }

    /**
     * Gives null for a null or "update" editType; "add" and "del" pass through unchanged.
     */
    public String getEditTypeString() {
        if (editType == null) {
            return null;
        }
        if (editType.equals(MODE_EDIT)) {
            return null;
        }
        return editType;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }
}

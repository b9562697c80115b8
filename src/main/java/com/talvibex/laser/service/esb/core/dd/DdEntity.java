/*
 * Serializable dictionary entry made of four Strings (a type code, a code, a name and a value)
 * with no id field. Every setter trims and keeps null as null.
 */
package com.talvibex.laser.service.esb.core.dd;

import java.io.Serializable;

/**
 * 数据字典项：one entry of a dictionary type.
 */
public class DdEntity implements Serializable {

    /**
     * Fixed version id keeps serialized entries readable across compatible changes.
     */
    private static final long serialVersionUID = -3058788307337272479L;

    /**
     * 字典类型编码
     */
    private String ddTypecode;

    /**
     * 字典编码
     */
    private String ddCode;

    /**
     * 字典名称
     */
    private String ddName;

    /**
     * 字典值
     */
    private String ddValue;

    public String getDdTypecode() {
        return ddTypecode;
    }

    public void setDdTypecode(String ddTypecode) {
        this.ddTypecode = ddTypecode == null ? null : ddTypecode.trim();
    }

    public String getDdCode() {
        return ddCode;
    }

    public void setDdCode(String ddCode) {
        this.ddCode = ddCode == null ? null : ddCode.trim();
    }

    public String getDdName() {
        return ddName;
    }

    public void setDdName(String ddName) {
        this.ddName = ddName == null ? null : ddName.trim();
    }

    public String getDdValue() {
        return ddValue;
    }

    public void setDdValue(String ddValue) {
        // The value is trimmed too, so " 1 " is stored as "1"; a value of only spaces becomes "".
        this.ddValue = ddValue == null ? null : ddValue.trim();
    }
}

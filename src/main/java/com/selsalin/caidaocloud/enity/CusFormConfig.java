/*
 * Holds the settings of one field in a configurable form: title and name, a numeric type, whether
 * it is required or hidden in the table or form, upload limits, a list of options, an AJAX URL, a
 * format, a changed flag and an optional custom pattern and error message. It is a plain mutable
 * bean that computes nothing, so every rule about these values lives in the code that reads them.
 * Every setter stores its argument unchanged; booleans start false, type starts at 0 and object
 * fields start null.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class CusFormConfig implements Serializable {
    private String name;
    private String title;
    /**
     * Numeric type code; it starts at 0 when never set, so a real type 0 cannot be told apart from
     * a missing value here.
     */
    private int type;
    private boolean required;
    private boolean isTableHidden;
    private boolean isKey;
    /**
     * Both upload limits are kept as strings, so a caller that needs a number must parse them and
     * deal with null or non-numeric text itself.
     */
    private String maxFileSize;
    private String maxFileCount;
    private String text;
    private String value;
    /**
     * The list reference is stored and returned as given, so changes made to the list obtained
     * from getOptions also change this object's options.
     */
    private List<OptionItemModel> options;
    private String ajaxUrl;
    private boolean isFormHidden;
    private String format;
    private boolean isChanged;
    /**
     * The custom pattern and the custom error message each have a separate on/off flag; setting
     * the text does not set its flag, so a caller must set both.
     */
    private boolean isCustomReg;
    private String customReg;
    private boolean isCustomErrMsg;
    private String customErrMsg;

    public String getAjaxUrl() {
        return ajaxUrl;
    }

    public String getCustomErrMsg() {
        return customErrMsg;
    }

    public String getCustomReg() {
        return customReg;
    }

    public String getFormat() {
        return format;
    }

    public String getMaxFileCount() {
        return maxFileCount;
    }

    public String getMaxFileSize() {
        return maxFileSize;
    }

    public String getName() {
        return name;
    }

    public List<OptionItemModel> getOptions() {
        return options;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isCustomErrMsg() {
        return isCustomErrMsg;
    }

    public boolean isCustomReg() {
        return isCustomReg;
    }

    public boolean isFormHidden() {
        return isFormHidden;
    }

    public boolean isKey() {
        return isKey;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isTableHidden() {
        return isTableHidden;
    }

    public void setAjaxUrl(String ajaxUrl) {
        this.ajaxUrl = ajaxUrl;
    }

    public void setCustomErrMsg(String customErrMsg) {
        this.customErrMsg = customErrMsg;
    }

    /**
     * Overloads the String version above: a boolean argument sets the isCustomErrMsg flag, while a
     * String argument sets the message text.
     */
    public void setCustomErrMsg(boolean customErrMsg) {
        isCustomErrMsg = customErrMsg;
    }

    public void setCustomReg(String customReg) {
        this.customReg = customReg;
    }

    /**
     * Overloads the String version above: a boolean argument sets the isCustomReg flag, while a
     * String argument sets the pattern text.
     */
    public void setCustomReg(boolean customReg) {
        isCustomReg = customReg;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public void setIsFormHidden(boolean isFormHidden) {
        this.isFormHidden = isFormHidden;
    }

    public void setIsKey(boolean isKey) {
        this.isKey = isKey;
    }

    public void setIsTableHidden(boolean isTableHidden) {
        this.isTableHidden = isTableHidden;
    }

    public void setMaxFileCount(String maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setMaxFileSize(String maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionItemModel> options) {
        this.options = options;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

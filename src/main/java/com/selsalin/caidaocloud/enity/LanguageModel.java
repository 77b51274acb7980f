/*
 * Describes one language entry and extends PersonBaseModel to inherit its edit-type marker; three
 * numeric codes each sit beside a text field, and toString puts that marker in front of the field
 * dump.
 */
package com.selsalin.caidaocloud.enity;

public class LanguageModel extends PersonBaseModel {
    /**
     * Each numeric code (language, rw, lo) has a parallel *Txt string; setting one does not update
     * the other, so callers set both.
     */
    private int langId;
    private int lo;
    private int rw;
    private int language;
    private String languageTxt;
    private String rwTxt;
    private String loTxt;
    public int getLangId() {
        return langId;
    }

    public int getLanguage() {
        return language;
    }

    public String getLanguageTxt() {
        return languageTxt;
    }

    public int getLo() {
        return lo;
    }

    public String getLoTxt() {
        return loTxt;
    }

    public int getRw() {
        return rw;
    }

    public String getRwTxt() {
        return rwTxt;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLanguageTxt(String languageTxt) {
        this.languageTxt = languageTxt;
    }

    public void setLo(int lo) {
        this.lo = lo;
    }

    public void setLoTxt(String loTxt) {
        this.loTxt = loTxt;
    }

    public void setRw(int rw) {
        this.rw = rw;
    }

    public void setRwTxt(String rwTxt) {
        this.rwTxt = rwTxt;
    }

    @Override
    public String toString() {
        // getEditTypeString() gives null for a null or "update" edit type, and string
        // concatenation turns that null into the text "null", so an update entry prints as
        // "nullLanguageModel{...}" while an added one prints "addLanguageModel{...}".
        return getEditTypeString()+"LanguageModel{" +
                "langId=" + langId +
                ", lo=" + lo +
                ", rw=" + rw +
                ", language=" + language +
                ", languageTxt='" + languageTxt + '\'' +
                ", rwTxt='" + rwTxt + '\'' +
                ", loTxt='" + loTxt + '\'' +
                '}';
    }
}

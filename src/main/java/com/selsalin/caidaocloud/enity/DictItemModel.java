/*
 * Holds one dictionary entry with a numeric id, a code and separate Chinese and English names, and
 * picks the name that matches the language of the app's current configuration.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.application.CDCloudApplication;

import java.io.Serializable;
import java.util.Locale;

public class DictItemModel implements Serializable {
    private int dict_id;
    private String dict_chn_name;
    private String dict_code;
    private String dict_eng_name;

    public DictItemModel() {
    }

    /**
     * Sets only the id and the Chinese name; code and English name stay null, so getDictName
     * returns null for this entry whenever the language is not Chinese.
     */
    public DictItemModel(int id, String name) {
        dict_id = id;
        dict_chn_name = name;
    }

    /**
     * Compares the language of the application's configuration locale with Locale.CHINESE's
     * language: a match returns the Chinese name and any other language returns the English name.
     * If any step of that lookup throws, the stack trace is printed and the Chinese name is
     * returned.
     */
    public String getDictName() {
        try {
            if (CDCloudApplication.getInstance().getResources().getConfiguration().locale.getLanguage()
                    .equals(Locale.CHINESE.getLanguage())) {
                return dict_chn_name;
            } else {
                return dict_eng_name;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return dict_chn_name;
        }
    }

    public String getDict_chn_name() {
        return dict_chn_name;
    }

    public String getDict_code() {
        return dict_code;
    }

    public String getDict_eng_name() {
        return dict_eng_name;
    }

    public int getDict_id() {
        return dict_id;
    }

    public void setDict_chn_name(String dict_chn_name) {
        this.dict_chn_name = dict_chn_name;
    }

    public void setDict_code(String dict_code) {
        this.dict_code = dict_code;
    }

    public void setDict_eng_name(String dict_eng_name) {
        this.dict_eng_name = dict_eng_name;
    }

    public void setDict_id(int dict_id) {
        this.dict_id = dict_id;
    }
}

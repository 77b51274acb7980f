/*
 * A serializable contact-list row that is either a user or a module, meaning an organisation
 * entry. Setting the name also derives the pinyin abbreviation and a sort letter used to group
 * rows. The sort letter is a star for modules, the uppercase first pinyin letter if it is A–Z, or
 * # otherwise. The derivation reads the type, so setType must be called before setName for a
 * module to get the star.
 */
package com.selsalin.caidaocloud.im.entity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.util.PinyinUtils;

import java.io.Serializable;

public class ContactsModel implements Serializable {
    private Serializable id;
    private String name;
    private String headPath;
    private String sortLetters;
    private ContactsType type;
    private String abbreviation;

    /**
     * Never returns null: an unset or empty value comes back as the empty string.
     */
    public String getSortLetters() {
        if (TextUtils.isEmpty(sortLetters)) {
            return "";
        }
        return sortLetters;
    }

    /**
     * A null or empty name leaves sortLetters and abbreviation untouched, so they keep their
     * earlier values.
     */
    private void configSortLetters(String nameString) {
        if (!TextUtils.isEmpty(nameString)) {
            String pinyin = PinyinUtils.getPinyin(nameString);
            setAbbreviation(pinyin);
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character is tested, after uppercasing; for example, pinyin
                // "zhang" gives "Z", and pinyin starting with a digit gives "#".
                String firstLetter = pinyin.substring(0, 1).toUpperCase();
                //是否是模块
                if (ContactsType.MODULE.equals(getType())) {
                    setSortLetters("☆");
                } else {
                    //如果大写字母为26个则保存为字母
                    if (firstLetter.matches("[A-Z]")) {
                        setSortLetters(firstLetter);
                    } else {
                        setSortLetters("#");
                    }
                }
            } else {
                // Empty pinyin also falls to # here, even for a module row, because the module
                // check only runs when pinyin is present.
                setSortLetters("#");
            }
        }
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Object getExtObj() {
        return extObj;
    }

    public void setExtObj(Object extObj) {
        this.extObj = extObj;
    }

    /**
     * 额外对象字段
     */
    private Object extObj;

    /**
     * 显示图标
     */
    private int darwableId=-1;

    public Serializable getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ContactsType getType() {
        return type;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setId(Serializable id) {
        this.id = id;
    }

    /**
     * Derives the sort letter and abbreviation at once, so the type must already be set.
     */
    public void setName(String name) {
        this.name = name;
        configSortLetters(this.name);
    }

    public void setType(ContactsType type) {
        this.type = type;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public enum ContactsType {USER, MODULE}

    /**
     * -1 is the starting value when no drawable has been assigned.
     */
    public int getDarwableId() {
        return darwableId;
    }

    public void setDarwableId(int darwableId) {
        this.darwableId = darwableId;
    }
}

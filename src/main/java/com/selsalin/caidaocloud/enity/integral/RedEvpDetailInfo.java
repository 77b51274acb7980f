/*
 * Summary for one RedEvpDetail: a sender's name, photo and note, an orgid, an hours value, total
 * integral and number, and sent integral and number. It is a plain holder with no derived values.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class RedEvpDetailInfo implements Serializable {
    private int hours;
    private int integral;
    private boolean is_gone;
    private String name;
    private String note;
    /**
     * number and send_number, like integral and send_integral, are set separately. No check keeps
     * the sent value at or below its total.
     */
    private int number;
    /**
     * orgid is an int here, but IntegralOrigin keeps orgid as a String. Moving values between them
     * needs an explicit conversion.
     */
    private int orgid;
    private String photo_url;
    private int send_integral;
    private int send_number;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * The reader is is_gone() while the writer is setIs_gone.
     */
    public boolean is_gone() {
        return is_gone;
    }

    public void setIs_gone(boolean is_gone) {
        this.is_gone = is_gone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOrgid() {
        return orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getSend_integral() {
        return send_integral;
    }

    public void setSend_integral(int send_integral) {
        this.send_integral = send_integral;
    }

    public int getSend_number() {
        return send_number;
    }

    public void setSend_number(int send_number) {
        this.send_number = send_number;
    }
}

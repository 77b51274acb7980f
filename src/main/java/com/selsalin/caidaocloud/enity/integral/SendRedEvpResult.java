/*
 * Result of a send: an order id string together with the sent and surplus integral amounts. The
 * two amounts are independent ints with no relation checked here.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class SendRedEvpResult implements Serializable {
    /**
     * The order id is kept as a String, unlike the numeric ids in the other classes.
     */
    private String r_p_order_id;
    private int send_integral;
    private int surplus_integral;

    public String getR_p_order_id() {
        return r_p_order_id;
    }

    public void setR_p_order_id(String r_p_order_id) {
        this.r_p_order_id = r_p_order_id;
    }

    public int getSend_integral() {
        return send_integral;
    }

    public void setSend_integral(int send_integral) {
        this.send_integral = send_integral;
    }

    public int getSurplus_integral() {
        return surplus_integral;
    }

    public void setSurplus_integral(int surplus_integral) {
        this.surplus_integral = surplus_integral;
    }
}

/*
 * Plain holder of the reply envelope's three fields.
 */
package com.selsalin.caidaocloud.network;

/**
 * The envelope of every API reply: {"status":1,"message":"...","data":...}.
 * status 1 is success (BaseApiCallback), -9 an expired session (SessionInterceptor); any other
 * value is an error whose text is in message. data is kept as JSON text: an object or array in
 * the reply is stored as its JSON string, for the parsers to read.
 */
public class BaseResult {

    /**
     * 0 when the key is missing, which counts as an error because only 1 means success.
     */
    private int status;
    private String message;
    /**
     * null when the reply has no data.
     */
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // message is printed in quotes and data without them, for example BaseResult{status=1,
        // message='ok', data=[...]}.
        return "BaseResult{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}

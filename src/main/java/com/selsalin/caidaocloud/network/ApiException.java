/*
 * Checked exception that carries a numeric error code, a message and an optional data string for a
 * failed API call; BaseApiCallback builds it from a non-success status or HTTP code and reads all
 * three back when it dispatches the error.
 */
package com.selsalin.caidaocloud.network;

public class ApiException extends Exception {

    private int errorCode;
    /**
     * getMessage returns this field, not the superclass message, so setMessage changes what
     * callers see; the code-first constructors never pass it to super.
     */
    private String message;
    private String data;

    public ApiException() {
        super();
    }

    public ApiException(int code, String message) {
        this.errorCode = code;
        this.message = message;
    }

    public ApiException(int code, String message, String data) {
        this.errorCode = code;
        this.message = message;
        this.data = data;
    }

    public ApiException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.message = detailMessage;
    }

    public ApiException(String detailMessage, Throwable throwable, int errorCode) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
        this.message = detailMessage;
    }

    public ApiException(Throwable throwable, int errorCode) {
        // throwable must not be null, since its message is read here; the stored message is null
        // when the cause has none.
        super(throwable);
        this.errorCode = errorCode;
        this.message = throwable.getMessage();
    }

    public String getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package com.matkakalyansatta.app.responseclass;

/** A server reply with no data: code ("505" for an unknown session), status and message. */
public class DataMain {
    /**
     * Kept as text, so it is compared with the string "505", not the number.
     */
    private String code;
    private String status;
    private String message;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

package com.matkakalyansatta.app.responseclass;

/** A reply whose data is one string: a token, a wallet balance or a count. */
public class DataPlayTraining extends DataMain {
    /**
     * Always text, even for a balance or a count, so numbers must be parsed by the caller.
     */
    private String data;

    public String getData() {
        return data;
    }
}

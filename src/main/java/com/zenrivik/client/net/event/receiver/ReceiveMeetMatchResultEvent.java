package com.zenrivik.client.net.event.receiver;

import java.io.Serializable;

/**
 * Parsed by Gson from the custom content of an XG "meet_match_result" push, which carries the
 * same err_code / err_msg keys as XGCustom.
 */
public class ReceiveMeetMatchResultEvent implements Serializable {

    /**
     * err_code of a successful match.
     */
    public static final int ERROR_CODE_SUCESS = 0;

    private int err_code;
    private String err_msg;

    public int getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }
}

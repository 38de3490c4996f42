package com.brirelor.dldr.xqCpa;

import java.util.List;

/**
 * A CPA list reply: status 0 on success, otherwise msg tells why.
 */
public class CpaAdItemResponse {
    private int status;
    private String msg;
    private List<CpaAdItem> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CpaAdItem> getData() {
        return data;
    }
}

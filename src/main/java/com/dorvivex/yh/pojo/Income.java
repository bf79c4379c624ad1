package com.dorvivex.yh.pojo;

/** One income or pay-out record; create_time is in epoch seconds. */
public class Income {
    public static final String TYPE_PAY_OUT = "payout";

    public String create_time;
    public String remark;
    public String money;
    public String type;
}

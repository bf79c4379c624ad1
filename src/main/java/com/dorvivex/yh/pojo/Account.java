package com.dorvivex.yh.pojo;

/** The technician's account summary, summed by the server from the income records. */
public class Account {
    public String month_revenue;
    public String total_revenue;
    public String pay_out;
    public String month_order_nums;
    public String order_nums;
}

package com.dorvivex.yh.pojo;

/** A customer's comment on a worker; mark is out of five, create_time in epoch seconds. */
public class Comment {
    public String user_name;
    public String mark;
    public String content;
    public String create_time;
}

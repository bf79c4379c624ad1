package com.dorvivex.yh.pojo;

import java.io.Serializable;

/** A customer's order as the technician sees it; times are epoch seconds, a phase not reached is empty. */
public class PayBackInfo implements Serializable {
    public String order_no;
    public String user_id;
    public String project_category;
    public String project_name;
    public String appointment_contact;
    public String appointment_mobile;
    public String appointment_time;
    public String appointment_address;
    public String order_phase_begin;
    public String order_phase_on_the_way;
    public String order_phase_in_progress;
    public String order_phase_finished;
}

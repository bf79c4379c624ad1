package com.dorvivex.yh.pojo;

import java.io.Serializable;
import java.util.List;

/** A technician's profile; myphoto and the certificate images are paths on the picture host. */
public class Worker implements Serializable {
    public String id;
    public String myphoto;
    public String technician_name;
    public String order_num;
    public String av_price;
    public String district;
    public List<ProjectInfo> project;
    public String level;
    public String praise;
    public String card;
    public String sex;
    public String qualification;
    public String age;
    public String describe;
    public String health_certificate_num;
    public String qualification_img;
    public String health_certificate_img;
}

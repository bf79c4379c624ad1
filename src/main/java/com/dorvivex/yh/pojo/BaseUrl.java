package com.dorvivex.yh.pojo;

/** The hosts the config addresses answer: the API and the picture (static file) host. */
public class BaseUrl {
    public String app_api_host;
    public String static_file_host;
}

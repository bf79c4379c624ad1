package com.dorvivex.yh.common;

public class Constants {
    /** The API and picture hosts, set by the splash from a config address. */
    public static String URL_BASE;
    public static String URL_PIC_BASE;

    /**
     * The two config addresses that answer those hosts (XzjUtils.postGetUrlOne and
     * postGetUrlTwo): the backend on this machine, at the stubs/ server's default port.
     */
    public static String URL_CONFIG_ONE = "http://localhost:8090/one";
    public static String URL_CONFIG_TWO = "http://localhost:8090/two";
}

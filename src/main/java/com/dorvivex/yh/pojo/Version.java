/*
 * The version answer from the /version call, holding user_version.
 */
package com.dorvivex.yh.pojo;

public class Version {
    public String user_version;
}

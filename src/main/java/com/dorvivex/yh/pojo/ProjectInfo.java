/*
 * A project in a worker's project list, carrying only its name.
 */
package com.dorvivex.yh.pojo;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
    public String project_name;
}

package com.dorvivex.yh.pojo;

/** A district; top-level districts have parent_id "0". */
public class District {
    /** The "please choose" entry at the top of each spinner. */
    public static final District fakeDistrict = new District("-1", "请选择");

    public String id;
    public String parent_id;
    public String district_name;

    public District() {
    }

    private District(String id, String district_name) {
        this.id = id;
        this.district_name = district_name;
    }

    @Override
    public String toString() {
        return district_name;
    }
}

/*
 * One banner: the picture address the advert pager loads.
 */
package com.dorvivex.yh.pojo;

public class Banner {
    public String img_url;
}

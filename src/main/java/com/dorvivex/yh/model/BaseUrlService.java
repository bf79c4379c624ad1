package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.BaseUrl;

import retrofit.http.GET;

/** Asked at a config address for the API and picture hosts. */
public interface BaseUrlService {
    @GET("/config")
    BaseUrl getURL();
}

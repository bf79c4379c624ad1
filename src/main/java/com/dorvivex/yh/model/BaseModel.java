package com.dorvivex.yh.model;

import com.dorvivex.lib.Injector;

import javax.inject.Inject;

/**
 * A model injects itself when it is made, so its service is built from Constants.URL_BASE as it
 * stands then.
 */
public class BaseModel {
    @Inject
    protected XzjService service;

    public BaseModel() {
        Injector.inject(this);
    }
}

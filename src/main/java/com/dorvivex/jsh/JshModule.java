/*
 * Declares the Dagger 1 graph for networking and events. It provides a shared event bus and a
 * shared CommentModel. It also builds a Retrofit RestAdapter wired with an error handler, a
 * request interceptor and a Gson-backed converter, and XzjService is created from that adapter.
 * The module is marked incomplete because UserAgentProvider is consumed here but not provided.
 */
package com.dorvivex.jsh;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;
import com.dorvivex.jsh.ui.JishiAboutMeFragment;
import com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment;
import com.dorvivex.jsh.ui.JshApplication;
import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.jsh.ui.JshHomeFragment;
import com.dorvivex.lib.core.PostFromAnyThreadBus;
import com.dorvivex.lib.core.UserAgentProvider;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.BaseModel;
import com.dorvivex.yh.model.CommentModel;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.model.ProjectInfoModel;
import com.dorvivex.yh.model.RedDotDb;
import com.dorvivex.yh.model.XzjConverter;
import com.dorvivex.yh.model.XzjErrorHandler;
import com.dorvivex.yh.model.XzjRequestInterceptor;
import com.dorvivex.yh.model.XzjService;
import com.dorvivex.yh.ui.login.LoginActivity;
import com.dorvivex.yh.ui.misc.ChanhouLogFragment;
import com.dorvivex.yh.ui.yuyueorder.AdditionalOrderFragment;
import com.dorvivex.yh.ui.yuyueorder.CommentFragment;
import com.dorvivex.yh.ui.yuyueorder.OrderListFragment;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * Each class in injects needs a matching "members/" key in the generated adapter's INJECTS array.
 */
@dagger.Module( complete = false, injects = {
    JshApplication.class,
        JshHomeActivity.class,
        JshHomeFragment.class,
        BaseModel.class,
        LoginActivity.class,
        MiscModel.class,
        LoginModel.class,
        OrderModel.class,
        ProjectInfoModel.class,
        OrderListFragment.class,
        CommentFragment.class,
        CommentModel.class,
        ChanhouLogFragment.class,
        AdditionalOrderFragment.class,
        RedDotDb.class, JishiAboutMeFragment.class,
        JishiAboutMeServiceAreaFragment.class
})
public class JshModule {
    // Singleton, so the error handler and every other consumer share one bus instance.
    @Provides @Singleton Bus provideOttoBus() {
        return new PostFromAnyThreadBus();
    }
    
    @Provides XzjService provideXzjService(RestAdapter restAdapter) {
        return new XzjService(restAdapter);
    }
    
    @Provides @Singleton CommentModel provideCommentModel() {
        return new CommentModel();
    }
    
    @Provides Gson provideGson() {
        // Dates are serialized as a four-digit year, two-digit month and two-digit day joined by
        // hyphens, with no time of day.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    }
    
    @Provides XzjErrorHandler provideRestErrorHandler(Bus bus) {
        return new XzjErrorHandler(bus);
    }
    
    @Provides XzjRequestInterceptor provideRestAdapterRequestInterceptor(UserAgentProvider userAgentProvider) {
        return new XzjRequestInterceptor(userAgentProvider);
    }
    
    // Unscoped, so each call builds a new RestAdapter, and each XzjService gets its own adapter.
    @Provides RestAdapter provideRestAdapter(XzjErrorHandler restErrorHandler,
            XzjRequestInterceptor restRequestInterceptor, Gson gson) {
        // FULL log level writes request and response headers and bodies to the log; the converter
        // is given the Gson built above.
        RestAdapter.Builder res = new RestAdapter.Builder()
                .setEndpoint(Constants.URL_BASE)
                .setErrorHandler(restErrorHandler)
                .setRequestInterceptor(restRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).setConverter(new XzjConverter(gson));
        
        return res.build();
    }
    
}

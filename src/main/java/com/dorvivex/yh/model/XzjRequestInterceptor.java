/*
 * Adds the User-Agent to every request, and the login token as the "token" header when one is
 * kept.
 */
package com.dorvivex.yh.model;

import com.dorvivex.lib.core.UserAgentProvider;

import retrofit.RequestInterceptor;

/** Sends the User-Agent and the kept login token with every request. */
public class XzjRequestInterceptor implements RequestInterceptor {
    private final UserAgentProvider userAgentProvider;

    public XzjRequestInterceptor(UserAgentProvider userAgentProvider) {
        this.userAgentProvider = userAgentProvider;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", userAgentProvider.get());
        // The token is read from preferences on each request, so a new login or a cleared token
        // applies at once.
        String token = LoginModel.getToken();
        if (token != null) {
            request.addHeader("token", token);
        }
    }
}

package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.XzjBusEvent;
import com.squareup.otto.Bus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Turns a failed call into an exception with a message for a person; a "token expired" reply
 * also posts TokenExpired on the bus, once for a given login token.
 */
public class XzjErrorHandler implements ErrorHandler {
    /** The kept token that TokenExpired was last posted for (shared: each adapter has a handler). */
    private static String expiredToken;
    private final Bus bus;

    public XzjErrorHandler(Bus bus) {
        this.bus = bus;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        String message;
        if (cause.getCause() instanceof XzjConverter.ReplyException) {
            XzjConverter.ReplyException reply = (XzjConverter.ReplyException) cause.getCause();
            if (reply.code == XzjConverter.ReplyException.CODE_TOKEN_EXPIRED) {
                String token = LoginModel.getToken();
                synchronized (XzjErrorHandler.class) {
                    if (token != null && !token.equals(expiredToken)) {
                        expiredToken = token;
                        bus.post(new XzjBusEvent.TokenExpired());
                    }
                }
                message = "登录已过期，请重新登录";
            } else {
                message = reply.getMessage();
            }
        } else if (cause.getKind() == RetrofitError.Kind.NETWORK) {
            message = "网络连接失败，请检查网络";
        } else if (cause.getKind() == RetrofitError.Kind.HTTP) {
            message = "服务器错误(" + cause.getResponse().getStatus() + ")";
        } else {
            message = "数据错误";
        }
        return new RuntimeException(message, cause);
    }
}

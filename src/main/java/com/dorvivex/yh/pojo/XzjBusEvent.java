package com.dorvivex.yh.pojo;

/** Events carried on the app's Otto bus. */
public class XzjBusEvent {
    /** The server refused the kept login token. */
    public static class TokenExpired {
    }

    public static class BannersUpdated {
    }

    /** The technician's profile changed; the about-me screen reloads it. */
    public static class ReflashAboutMe {
    }
}

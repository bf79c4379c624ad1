package com.dorvivex.yh.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.XzjConverter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import retrofit.RestAdapter;

public class XzjUtils {

    /** The RestAdapter for config address one, the fallback for the API and picture hosts. */
    public static RestAdapter postGetUrlOne() {
        return configAdapter(Constants.URL_CONFIG_ONE);
    }

    /** The RestAdapter for config address two, asked first. */
    public static RestAdapter postGetUrlTwo() {
        return configAdapter(Constants.URL_CONFIG_TWO);
    }

    private static RestAdapter configAdapter(String endpoint) {
        return new RestAdapter.Builder().setEndpoint(endpoint)
                .setConverter(new XzjConverter(new Gson())).build();
    }

    /** A URI for a drawable of this app, which picasso() loads like a picture path. */
    public static String getDrawableUri(int resId, Context context) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /** Loads a picture into the view: a path on the picture host, or a full URI. */
    public static void picasso(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            url = Constants.URL_PIC_BASE + url;
        }
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }
}

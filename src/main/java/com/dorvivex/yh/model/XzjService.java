package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.Account;
import com.dorvivex.yh.pojo.Banner;
import com.dorvivex.yh.pojo.Comment;
import com.dorvivex.yh.pojo.District;
import com.dorvivex.yh.pojo.Income;
import com.dorvivex.yh.pojo.PayBackInfo;
import com.dorvivex.yh.pojo.Version;
import com.dorvivex.yh.pojo.Worker;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The backend's API. Every reply has the form {code, msg, data} (see XzjConverter); each method
 * returns the data. The login token goes with every call as the "token" header
 * (XzjRequestInterceptor); a token the server doesn't know is answered "token expired".
 */
public class XzjService {

    private final Api api;

    public XzjService(RestAdapter restAdapter) {
        api = restAdapter.create(Api.class);
    }

    public Api getApi() {
        return api;
    }

    public interface Api {
        /** Checks phone and password and answers a new login token. */
        @FormUrlEncoded @POST("/login")
        String login(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded @POST("/password")
        String updatePassword(@Field("old_password") String oldPassword, @Field("new_password") String newPassword);

        @GET("/banners")
        List<Banner> getBanners();

        /** The logged-in technician's latest unfinished order; a failure when there is none. */
        @GET("/order/last")
        PayBackInfo getLastOrder();

        /** phase: "begin", "on-the-way" or "in-progress"; the server stamps its time. */
        @FormUrlEncoded @POST("/order/phase")
        String updateOrderPhase(@Field("order_no") String orderNo, @Field("phase") String phase);

        /** state: 0 all, 1 in progress, 2 finished. */
        @GET("/orders")
        List<PayBackInfo> getOrders(@Query("state") int state);

        @FormUrlEncoded @POST("/chanhou_log")
        String postChanhouLog(@Field("user_id") String userId, @Field("content") String content);

        @GET("/worker/me")
        Worker getMyInfo();

        /** Workers of a category; top_list ranks them by order count. */
        @GET("/workers")
        List<Worker> getWorkers(@Query("category") String category, @Query("top_list") boolean topList);

        @GET("/comments")
        List<Comment> getComments(@Query("worker_id") String workerId);

        /** The technician's days off, as "yyyy-MM-dd". */
        @GET("/rest_days")
        List<String> getRestDays();

        /** Turns a day off on or off; answers the days off after the change. */
        @FormUrlEncoded @POST("/rest_days")
        List<String> toggleRestDay(@Field("day") String day);

        @GET("/districts")
        List<District> getDistricts();

        @GET("/my_districts")
        List<District> getMyDistricts();

        @FormUrlEncoded @POST("/my_districts")
        String addMyDistrict(@Field("district_id") String districtId);

        @GET("/account")
        Account getAccount();

        /** Income and pay-out records, all of them, or those from start to end (epoch seconds). */
        @GET("/incomes")
        List<Income> getIncomes(@Query("start") String start, @Query("end") String end);

        @FormUrlEncoded @POST("/feedback")
        String postFeedback(@Field("content") String content);

        @GET("/version")
        Version getVersion();
    }
}

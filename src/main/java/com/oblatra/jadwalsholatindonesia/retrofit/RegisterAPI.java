package com.oblatra.jadwalsholatindonesia.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The timetable server: the month's rows from the date tarikh ("yyyy-MM-dd") for a Malaysian zone,
 * an Indonesian city or a London place code.
 */
public interface RegisterAPI {

    @GET("wsmview")
    Call<Value> wsmview(@Query("tarikh") String tarikh, @Query("kod") String kod);

    @GET("wsmindonesia")
    Call<Value> wsmindonesia(@Query("tarikh") String tarikh, @Query("kod") String kod);

    @GET("wsmlondon")
    Call<Value> wsmlondon(@Query("tarikh") String tarikh, @Query("kod") String kod);
}

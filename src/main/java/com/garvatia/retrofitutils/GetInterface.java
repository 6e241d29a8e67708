/*
 * Declares three GET endpoints, each returning a Gson-parsed model; the paths resolve against the
 * base URL that RetrofitService sets.
 */
package com.garvatia.retrofitutils;

import com.garvatia.Models.GetStories;
import com.garvatia.Models.GetTabs;
import com.garvatia.Models.GetVideos;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetInterface {

    @GET("tabst.php")
    Call<GetTabs> getTabs();

    @GET("kidst.php")
    Call<GetVideos> getvideos();

    @GET("allstories.php")
    Call<GetStories> getstories();

}

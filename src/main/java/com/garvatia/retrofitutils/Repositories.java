/*
 * Single shared access point for the backend. Each fetch method creates the Retrofit service,
 * enqueues one asynchronous GET and returns a fresh MutableLiveData. That LiveData later receives
 * the parsed body, or null on any failure. The ViewModels call these methods from init and hand
 * the LiveData to fragments, which observe it.
 */
package com.garvatia.retrofitutils;

import androidx.lifecycle.MutableLiveData;

import com.garvatia.Models.GetStories;
import com.garvatia.Models.GetTabs;
import com.garvatia.Models.GetVideos;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Repositories {
    private static Repositories newsRepository;

    /**
     * Lazily creates the one instance on the first call; every later call returns that same
     * object.
     */
    public static Repositories getInstance() {

        if (newsRepository == null) {

            newsRepository = new Repositories();
        }
        return newsRepository;

    }

    private GetInterface newsApi;



    public void Repositories() {


        newsApi = RetrofitService.cteateService(GetInterface.class);


    }

    /**
     * Returns at once with an empty LiveData, and observers see nothing until the callback sets a
     * value. Each call sends a new request and returns a new LiveData, so a caller keeping the old
     * one does not see later results.
     */
    public MutableLiveData<GetTabs> getTabs() {
        // newsApi is built here before use, so the request does not depend on any earlier setup.
        newsApi = RetrofitService.cteateService(GetInterface.class);
        final MutableLiveData< GetTabs> newsData = new MutableLiveData<>();

        newsApi.getTabs().enqueue(new Callback<GetTabs>() {
            @Override
            public void onResponse(Call<GetTabs> call, Response<GetTabs> response) {

                // A non-2xx response sets null, like a network failure.
                if (response.isSuccessful()) {


                    // Retrofit on Android runs callbacks on the main thread, which setValue
                    // requires.
                    newsData.setValue(response.body());

                } else {
                    newsData.setValue(null);
                }

            }

            @Override
            public void onFailure(Call<GetTabs> call, Throwable t) {

                // On failure observers receive null and must handle it.
                newsData.setValue(null);
            }
        });


        return newsData;


    }

    /**
     * Same flow as getTabs, for the videos endpoint; HomeViewModel holds the result.
     */
    public MutableLiveData<GetVideos> getvideos() {
        newsApi = RetrofitService.cteateService(GetInterface.class);
        final MutableLiveData< GetVideos> newsData = new MutableLiveData<>();

        newsApi.getvideos().enqueue(new Callback<GetVideos>() {
            @Override
            public void onResponse(Call<GetVideos> call, Response<GetVideos> response) {

                if (response.isSuccessful()) {


                    newsData.setValue(response.body());

                } else {
                    newsData.setValue(null);
                }

            }

            @Override
            public void onFailure(Call<GetVideos> call, Throwable t) {

                newsData.setValue(null);
            }
        });


        return newsData;


    }

    /**
     * Same flow again, for stories; DashboardViewModel holds the result.
     */
    public MutableLiveData<GetStories> getstories() {
        newsApi = RetrofitService.cteateService(GetInterface.class);
        final MutableLiveData<GetStories> newsData = new MutableLiveData<>();

        newsApi.getstories().enqueue(new Callback<GetStories>() {
            @Override
            public void onResponse(Call<GetStories> call, Response<GetStories> response) {

                if (response.isSuccessful()) {


                    newsData.setValue(response.body());

                } else {
                    newsData.setValue(null);
                }

            }

            @Override
            public void onFailure(Call<GetStories> call, Throwable t) {

                newsData.setValue(null);
            }
        });


        return newsData;


    }


}

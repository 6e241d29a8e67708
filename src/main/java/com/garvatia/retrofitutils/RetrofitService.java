/*
 * Builds one shared Retrofit client and creates API proxies from it.
 */
package com.garvatia.retrofitutils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {

    /**
     * The base URL can be overridden by the backend.url system property, and Retrofit requires it
     * to end with a slash.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://backend.example/kiddy/webservices/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static <S> S cteateService(Class<S> serviceClass) {
       return retrofit.create(serviceClass);
    }

}

/*
 * Holds the videos result: init requests videos once and keeps the LiveData, and refresh forces a
 * new request.
 */
package com.garvatia.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvatia.Models.GetVideos;
import com.garvatia.retrofitutils.Repositories;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<GetVideos> mutableLiveData;
    private Repositories newsRepository;

    public void init(){

        if (mutableLiveData !=null){
            return;
        }

        newsRepository = Repositories.getInstance();
        mutableLiveData = newsRepository.getvideos();

    }

    /**
     * Replaces the LiveData with a new object, so observers of the old one get nothing more and
     * must observe getNewsRepository again.
     */
    public void refresh(){

        // Drops the cached result, so init starts a new videos request.
        mutableLiveData = null;
        init();
    }

    public LiveData<GetVideos> getNewsRepository(){
        return mutableLiveData;

    }

}

/*
 * Holds the stories result: init asks the shared Repositories for stories only while no LiveData
 * is held, and getNewsRepository returns that LiveData.
 */
package com.garvatia.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvatia.Models.GetStories;
import com.garvatia.retrofitutils.Repositories;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<GetStories> mutableLiveData;
    private Repositories newsRepository;

    public void init(){

        if (mutableLiveData !=null){
            return;
        }

        newsRepository = Repositories.getInstance();
        mutableLiveData = newsRepository.getstories();

    }

    /**
     * Null until init has run.
     */
    public LiveData<GetStories> getNewsRepository(){
        return mutableLiveData;

    }
}

/*
 * Caches one tabs request: init fetches tabs through the shared Repositories once, and later init
 * calls reuse that LiveData.
 */
package com.garvatia.Models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvatia.retrofitutils.Repositories;

public class RecipeViewModel extends ViewModel {

private MutableLiveData<GetTabs> mutableLiveData;
private Repositories newsRepository;

    public void init(){

        if (mutableLiveData != null){
            return;
        }

     newsRepository = Repositories.getInstance();
        mutableLiveData = newsRepository.getTabs();

    }

    /**
     * Returns null until init has run, so init must come first.
     */
    public LiveData<GetTabs> getNewsRepository(){
        return mutableLiveData;

    }


}

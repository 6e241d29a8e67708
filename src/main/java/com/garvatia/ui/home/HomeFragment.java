/*
 * Shows the videos in a three-column grid with pull-to-refresh. On view creation it checks
 * connectivity and switches to NoConnectionActivity when offline. It then gets the activity-scoped
 * HomeViewModel, starts the videos request through init and observes the result, filling the
 * shared list that the adapter reads. A pull clears the list, has the ViewModel replace its
 * LiveData with a new request, and moves the observer to that new LiveData.
 */
package com.garvatia.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvatia.Adapters.VideosAdapters;
import com.garvatia.Models.GetVideos;
import com.garvatia.Models.GetVideosItem;
import com.garvatia.NoConnectionActivity;
import com.garvatia.R;
import com.garvatia.Services.ConnectivityService;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private HomeViewModel homeViewModel;
    VideosAdapters newsAdapter;
    RecyclerView rvHeadline;
    ProgressBar progressBar;
    ArrayList<GetVideosItem> articleArrayList = new ArrayList<>();
    SwipeRefreshLayout mSwipeRefreshLayout ;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        boolean isconnected = ConnectivityService.isConnected(getContext());
        progressBar = root.findViewById(R.id.progress);

        // The hosting activity is finished, so going back from NoConnectionActivity does not
        // return to it.
        if (!isconnected){


            progressBar.setVisibility(View.GONE);

            startActivity(new Intent(getContext(), NoConnectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            getActivity().finish();


        }


        mSwipeRefreshLayout = root. findViewById(R.id.contentView);
        mSwipeRefreshLayout.setOnRefreshListener(this);



        // Activity scope keeps the videos LiveData across view recreation; init only sends the
        // request when none is held.
        homeViewModel = ViewModelProviders.of(getActivity()).get( HomeViewModel.class);

        if ( homeViewModel!=null){
            homeViewModel.init();

        }

        rvHeadline = root.findViewById(R.id.rv_videos);


        // The observer is owned by this view, so it is removed when the view is destroyed.
        homeViewModel.getNewsRepository().observe(getViewLifecycleOwner(), new Observer<GetVideos>() {
            @Override
            public void onChanged(GetVideos news) {
                // The spinner is hidden on any delivered value, including the null that marks a
                // failed request, but on null the list is left as it was.
                progressBar.setVisibility(View.GONE);
                if (news !=null){

                    List<GetVideosItem> articles = news.getItems();
                    setupRecyclerView();
                    // Items are replaced, as a recreated view receives the cached value again.
                    articleArrayList.clear();
                    articleArrayList.addAll(articles);
                    newsAdapter.notifyDataSetChanged();



                }
            }
        });
        // Attaches the empty adapter before data arrives; setupRecyclerView reuses the adapter
        // after the first call for this view.
        setupRecyclerView();
        return root;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        Toast.makeText(getActivity(),"visible", Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds the grid adapter over articleArrayList once per view. Because the adapter keeps that
     * same list, later changes only need notifyDataSetChanged. Example: 9 videos in 3 columns fill
     * 3 rows.
     */
    private void setupRecyclerView() {
        if (rvHeadline.getAdapter() == null) {
            newsAdapter = new VideosAdapters(getContext(), articleArrayList);
            rvHeadline.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            rvHeadline.setAdapter(newsAdapter);
            rvHeadline.setItemAnimator(new DefaultItemAnimator());
            rvHeadline.setNestedScrollingEnabled(true);
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Does no loading itself; it only ends the pull spinner, so the spinner stops right after
     * onRefresh starts the request rather than when the videos arrive.
     */
    public void refreshItems() {

        onItemsLoadComplete();




    }


    public void onItemsLoadComplete() {
        // Stop refresh animation
        mSwipeRefreshLayout.setRefreshing(false);
    }
@Override
    public void onRefresh() {
    // The list is emptied while the videos are fetched again; the new observer fills it.
    articleArrayList.clear();
    newsAdapter.notifyDataSetChanged();

    // Detaches the observer from the old LiveData, since refresh replaces it and the old one keeps
    // holding the earlier result.
    homeViewModel.getNewsRepository().removeObservers(getViewLifecycleOwner());

        homeViewModel = ViewModelProviders.of(getActivity()).get( HomeViewModel.class);

        if ( homeViewModel!=null){
            // refresh drops the cached result and fetches the videos again.
            homeViewModel.refresh();

        }
        // Observes the new LiveData from refresh. The list was cleared above, so adding without
        // clearing leaves only the new videos. Example: 12 old videos are cleared to 0, then a
        // reply with 10 gives 10.
        homeViewModel.getNewsRepository().observe(getViewLifecycleOwner(), new Observer<GetVideos>() {
            @Override
            public void onChanged(GetVideos news) {

                // On null, from a failed fetch, the list stays empty until the next pull.
                if (news != null) {

                    List<GetVideosItem> articles = news.getItems();
                    setupRecyclerView();
                    articleArrayList.addAll(articles);
                    newsAdapter.notifyDataSetChanged();


                }
            }
        });

    refreshItems();
}
}

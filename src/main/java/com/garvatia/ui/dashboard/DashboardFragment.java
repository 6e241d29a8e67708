/*
 * Shows a drawing canvas over a background image, with a list of stories below it. On view
 * creation it gets the activity-scoped DashboardViewModel, starts the stories request through init
 * and observes the result. Each delivered value refills the shared list and then either creates
 * the list adapter or refreshes it. Because the ViewModel outlives this view, a recreated view
 * receives the cached stories without a new request.
 */
package com.garvatia.ui.dashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.drawing.Util.CanvasView;
import com.garvatia.Adapters.StoriesAdapters;
import com.garvatia.Models.GetStories;
import com.garvatia.Models.GetStoriesItem;
import com.garvatia.R;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    private DashboardViewModel dashboardViewModel;
    private DashboardViewModel homeViewModel;
    private CanvasView customCanvas;
    StoriesAdapters newsAdapter;
    RecyclerView rvHeadline;
    ArrayList<GetStoriesItem> articleArrayList = new ArrayList<>();

    public Toolbar toolbar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel.class);
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Scoped to the activity, so the stories LiveData survives this fragment's view being
        // destroyed and rebuilt; init only requests stories the first time.
        homeViewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        homeViewModel.init();

        toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);


        customCanvas = root.findViewById(R.id.canvas_drawing);

        ImageView backg = root.findViewById(R.id.imageView);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image);

        backg.setImageBitmap(bitmap);

        customCanvas.paintColor(getResources().getColor(R.color.colorAccent));
        customCanvas.paintStork(20);

        rvHeadline = root.findViewById(R.id.rv_stories);


        // The observer is owned by this view, so it is removed when the view is destroyed.
        homeViewModel.getNewsRepository().observe(getViewLifecycleOwner(), new Observer<GetStories>() {
            @Override
            public void onChanged(GetStories newsTabs) {

                // A null value means the request failed. The old list is kept, but
                // setupRecyclerView still runs, so the adapter is created even on failure.
                if (newsTabs != null) {
                    // Clearing first stops a redelivered value from doubling the list.
                    articleArrayList.clear();
                    articleArrayList.addAll(newsTabs.getItems());
                }
                setupRecyclerView();


            }
        });

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        Toast.makeText(getActivity(),"visible", Toast.LENGTH_SHORT).show();
    }

    /**
     * The first call for a view builds the adapter around articleArrayList itself, so later calls
     * only need notifyDataSetChanged after the list changes in place. Example: a first value with
     * 5 stories creates an adapter showing 5, and a redelivery clears and refills the list to 5
     * and notifies.
     */
    private void setupRecyclerView() {
        if (rvHeadline.getAdapter() == null) {
            newsAdapter = new StoriesAdapters(getContext(), articleArrayList);
            rvHeadline.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvHeadline.setAdapter(newsAdapter);
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }



}

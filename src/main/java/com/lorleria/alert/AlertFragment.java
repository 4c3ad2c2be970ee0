/*
 * Shows a paged list of alerts, with a ViewAnimator switching between loading (child 0), list (1)
 * and error (2) views. getAlerts asks AudioManager for the first page, and its success callback
 * builds a new AlertAdapter. Once the adapter holds at least ten rows, scrolling to the end
 * appends a null progress row and requests more alerts starting at the current count. The
 * more-alerts callback removes that row and appends the new results. Clicking an alert opens, in
 * MainActivity, a fragment chosen by the alert's type.
 */
package com.lorleria.alert;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.alert.adapter.AlertAdapter;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.dragger.component.AppComponent;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.followers.FollowersFragment;
import com.lorleria.leaderboard.LeaderBoardFragment;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.server.GetAlertsResponse;
import com.lorleria.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

public class AlertFragment extends BaseFragment implements AudioManager.GetAlertsCallbacks,
        AlertAdapter.OnViewClickedListener {

    /**
     * Kept as a field so onMoreAlertsLoadSuccessful can call setLoaded after a page that brought
     * rows.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first successful load, and replaced on every successful load, so a refresh
     * drops the earlier rows.
     */
    private AlertAdapter adapter;

    @BindView(R.id.txt_error)
    TextView txtError;

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.img_error)
    ImageView imgError;

    /**
     * Taken from the component in onActivityCreated; onDestroyView calls clearObservable on it.
     */
    private AudioManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert, container, false);
        // Binds the fields to views inside the inflated layout, which is why it runs before the
        // view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).setTitle(getString(R.string.alerts));
        ((MainActivity) getActivity()).setMenu(false, 0);

        AppComponent appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build();
        manager = appComponent.provideAudioManager();

        // Pull-to-refresh reruns getAlerts. Because swipe is refreshing at that point, the list
        // stays visible rather than switching to the loading child.
        swipe.setOnRefreshListener(this::getAlerts);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onScrolledToEnd() {
                if (adapter != null) {
                    // Lists under ten rows never ask for another page; for example, a first page
                    // of 7 alerts stops here.
                    if (adapter.getItemCount() >= 10) {
                        // Posting the insert makes it run after the current scroll pass rather
                        // than inside the scroll callback.
                        recyclerView.post(new Runnable() {
                            public void run() {
                                // add null , so the adapter will check view_type and show progress bar at bottom
                                adapter.addSingleItemWithNotifyItemInserted(null);
                            }
                        });

                        // call next page loading
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For example, with 10 alerts shown the count is 11, and offset 10
                                // is requested.
                                recyclerView.post(new Runnable() {
                                    public void run() {
                                        // This runs 200 ms after the placeholder post, so the
                                        // count includes the null row, which is not an alert and
                                        // is left out of the offset.
                                        manager.getMoreAlerts(AlertFragment.this, adapter.getItemCount() - 1);
                                    }
                                });
                            }
                        }, 200);
                    }

                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // The first load runs each time the activity is created.
        getAlerts();
    }

    private void getAlerts() {
        // During pull-to-refresh the spinner already shows progress, so the loading child is shown
        // only for other loads.
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);

        // Results come back through onAlertsLoadSuccessful or onAlertsLoadFailure.
        manager.getAlerts(this);
    }

    @Override
    public void onAlertsLoadSuccessful(GetAlertsResponse response) {
        // A response can arrive yet report failure; its message is then shown on the error child.
        if (response.isSuccess()) {
            adapter = new AlertAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getResult());
            adapter.setOnViewClickedListener(this);

            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_alert_512dp);
        }
        // Stops the refresh spinner whichever branch ran.
        swipe.setRefreshing(false);
    }

    @Override
    public void onAlertsLoadFailure(Throwable error) {
        swipe.setRefreshing(false);

        viewAnimator.setDisplayedChild(2);
        String msg = LorleRiaApp.getInstance().getError(error);
        // An empty error message falls back to the no_data string.
        txtError.setText(msg.isEmpty() ? getString(R.string.no_data) : msg);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    @Override
    public void onMoreAlertsLoadSuccessful(GetAlertsResponse response) {
        recyclerView.post(new Runnable() {
            public void run() {
                // The progress row is removed whatever the response says, including an
                // unsuccessful one.
                adapter.removeSingleItemWithNotifyItemRemoved();
            }
        });
        if (response.isSuccess()) {
            ArrayList<GetAlertsResponse.ResultBean> results = response.getResult();
            if (results != null && results.size() > 0) {
                // Posted after the removal runnable, so the null row is gone before the results
                // are appended.
                recyclerView.post(new Runnable() {
                    public void run() {
                        adapter.addItemsWithNotifyItemInserted(results);
                    }
                });
                // setLoaded is called only when the page brought at least one row.
                scrollListener.setLoaded();
            }
        }
    }

    @Override
    public void onMoreAlertsLoadFailure(Throwable error) {
        swipe.setRefreshing(false);

        // A failed page switches the whole screen to the error child, which hides the rows already
        // loaded.
        viewAnimator.setDisplayedChild(2);
        String msg = LorleRiaApp.getInstance().getError(error);
        txtError.setText(msg.isEmpty() ? getString(R.string.no_data) : msg);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    /**
     * Pending requests are cancelled with the view they write to. A stop alone (the app in the
     * background) lets them finish, so the screen is filled when the user returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        manager.clearObservable();
    }

    @Override
    public void onItemClicked(String type, int typeRefId) {
        // A null or unknown type does nothing. Each case checks getActivity because the click
        // may arrive after the fragment is detached.
        if (type != null) {
            switch (type) {
                case "karma":
                    MyRecordingsFragment myRecordingsFragment = new MyRecordingsFragment();
                    Bundle bundle = new Bundle();
                    // Passes from=1 and the alert's typeRefId as music_id.
                    bundle.putInt("from", 1);
                    bundle.putInt("music_id", typeRefId);
                    myRecordingsFragment.setArguments(bundle);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).replaceFragment(myRecordingsFragment);
                    }
                    break;
                case "leaderboard":
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).replaceFragment(new LeaderBoardFragment());
                    }
                    break;
                case "following":
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).replaceFragment(new FollowersFragment());
                    }
                    break;
                case "music":
                    AudioPlayerFragment audioPlayerFragment = new AudioPlayerFragment();
                    Bundle playerBundle = new Bundle();
                    playerBundle.putInt("from", 2);
                    playerBundle.putInt("position", 0);
                    // typeRefId is passed here as a string, unlike the int music_id of the karma
                    // case.
                    playerBundle.putString("notification_id", String.valueOf(typeRefId));
                    audioPlayerFragment.setArguments(playerBundle);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).replaceFragment(audioPlayerFragment);
                    }
                    break;
            }
        }
    }
}

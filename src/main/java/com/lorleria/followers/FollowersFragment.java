/*
 * Shows the logged-in user's followers in a list. Once the activity is created, it sets the
 * toolbar, gets an AudioManager from a new Dagger component and asks it for the logged user's
 * followers, with this fragment as the callback. A success response fills a new adapter and
 * switches the ViewAnimator to the list. An unsuccessful response or a thrown error switches it to
 * the error child with a message and icon. Pull-to-refresh reruns the same request, and tapping a
 * row opens that user's profile in the activity.
 */
package com.lorleria.followers;

import android.os.Bundle;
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
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.followers.adapter.FollowersAdapter;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.GetFollowersListResponse;

public class FollowersFragment extends BaseFragment implements AudioManager.GetFollowersListCallbacks, FollowersAdapter.OnViewClickedListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.img_error)
    ImageView imgError;
    private AudioManager manager;
    private FollowersAdapter adapter;

    public FollowersFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.followers));
        ((MainActivity) getActivity()).setMenu(false, 0);

        // manager must be set before getFollowers runs below and before onDestroyView, which uses
        // it without a null check.
        manager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideAudioManager();

        swipe.setOnRefreshListener(this::getFollowers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getFollowers();
    }

    /**
     * The first ViewAnimator child is shown only for a load that is not a pull-to-refresh; during
     * a refresh the current list or error stays visible while the swipe spinner shows progress.
     * The result arrives through one of the two callbacks below.
     */
    private void getFollowers() {
        if (!swipe.isRefreshing()) {
            viewAnimator.setDisplayedChild(0);
        }
        manager.getFollowersList(this, LorleRiaApp.getInstance().getLoggedUserID());
    }

    @Override
    public void onFollowersListLoadSuccessful(GetFollowersListResponse response) {
        // A new adapter is made for each response because addItems appends, so reusing the old one
        // on refresh would show every follower twice.
        if (response.isSuccess()) {
            adapter = new FollowersAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getResult());
            adapter.setOnViewClickedListener(this);
            viewAnimator.setDisplayedChild(1);
        } else {
            // Child 2 is the error view, used here with the server's message and also by the
            // failure callback with a different icon.
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_following);
        }
        // The refresh spinner is stopped on both branches, so a pull-to-refresh always ends once a
        // response arrives.
        swipe.setRefreshing(false);
    }

    @Override
    public void onFollowersListLoadFailure(Throwable throwable) {
        swipe.setRefreshing(false);
        viewAnimator.setDisplayedChild(2);
        String error = LorleRiaApp.getInstance().getError(throwable);
        // An empty error string falls back to the no_data text, so the error view is never blank.
        txtError.setText(error.isEmpty() ? getString(R.string.no_data) : error);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    @Override
    public void onProfileClicked(int id) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle bundle = new Bundle();
        // The clicked user's id is passed to the profile fragment under the "object" key.
        bundle.putInt("object", id);
        fragment.setArguments(bundle);
        // getActivity() can be null if the fragment is detached when the click arrives, and the
        // click is then dropped.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(fragment);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the manager's pending work with the view it writes to. A stop alone (the app in
        // the background) lets it finish, so the list is filled when the user returns.
        manager.clearObservable();
    }

}

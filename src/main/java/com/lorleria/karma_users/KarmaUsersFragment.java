/*
 * Shows the users tied to one audio item and opens a user's profile when a row is clicked. The
 * audio id comes from the "object" argument. onActivityCreated builds the AudioManager and starts
 * the first load, and swipe-to-refresh repeats it. The manager answers through the two load
 * callbacks, which move the ViewAnimator between its loading (0), list (1) and error (2) children.
 * Row clicks come back through KarmaUsersAdapter's listener, and pending requests are cleared in
 * onDestroyView.
 */
package com.lorleria.karma_users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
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
import com.lorleria.karma_users.adapter.KarmaUsersAdapter;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.GetKarmaUserListResponse;

public class KarmaUsersFragment extends BaseFragment implements KarmaUsersAdapter.OnViewClickedListener,
        AudioManager.GetKarmaUsersListCallbacks {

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

    /**
     * Stays 0 when the fragment has no arguments, and is sent unchanged with every list request.
     */
    private int audioId;

    private KarmaUsersAdapter adapter;

    private AudioManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_karma_users, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity, because the casts below throw otherwise.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.talk_karma));
        ((MainActivity) getActivity()).setMenu(false, 0);

        Bundle bundle = getArguments();
        if (bundle != null)
            audioId = bundle.getInt("object");

        // The manager is built before the refresh listener and the first load because both reach
        // getKarmaUsers, which calls it.
        manager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideAudioManager();

        swipe.setOnRefreshListener(this::getKarmaUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getKarmaUsers();
    }

    private void getKarmaUsers() {
        // Show the loading child unless the swipe indicator is already visible
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);
        // The answer arrives in onKarmaUsersListLoadSuccessful or onKarmaUsersListLoadFailure.
        manager.getKarmaUsersList(this, audioId);
    }

    @Override
    public void onKarmaUsersListLoadSuccessful(GetKarmaUserListResponse response) {
        if (response.isSuccess()) {
            // Each successful load gets a fresh adapter because addItems appends. Reusing the old
            // adapter would put a refresh's rows after the previous ones, so 5 users loaded twice
            // would show as 10 rows.
            adapter = new KarmaUsersAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getResult());
            adapter.setOnViewClickedListener(this);
            viewAnimator.setDisplayedChild(1);
        } else {
            // The server's own message is shown as returned.
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_users_512dp);
        }
        // Runs in both branches, so a pull-to-refresh spinner is stopped whatever the outcome.
        swipe.setRefreshing(false);
    }

    @Override
    public void onKarmaUsersListLoadFailure(Throwable error) {
        swipe.setRefreshing(false);
        viewAnimator.setDisplayedChild(2);
        String message = LorleRiaApp.getInstance().getError(error);
        // An empty error text falls back to the no_data string.
        txtError.setText(message.isEmpty() ? getString(R.string.no_data) : message);
        imgError.setImageResource(R.drawable.ic_users_512dp);
    }

    @Override
    public void onProfileClicked(int userId) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle bundle = new Bundle();
        // The user id is passed under the same "object" key this fragment reads its own id from.
        bundle.putInt("object", userId);
        fragment.setArguments(bundle);
        // Skipped when the fragment is no longer attached, so a late click does nothing.
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cleared with the view they write to. A stop alone (the app in the
        // background) lets them finish, so the list is filled when the user returns.
        manager.clearObservable();
    }
}

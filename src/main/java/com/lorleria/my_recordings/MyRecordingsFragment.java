/*
 * Shows the user's own talks in a list that can be refreshed, sorted, filtered by category,
 * played, shared, renamed and deleted. Loading goes through AudioManager, whose callbacks this
 * fragment implements; each answer rebuilds the list or switches the ViewAnimator to its error
 * child. Child 0 is shown while a request runs, child 1 holds the list and child 2 shows an icon
 * with a message. The adapter reports clicks through OnViewClickedListener, and the row and title
 * chosen in a dialog are kept in fields until the server's answer arrives. Pending requests are
 * cancelled when the view is destroyed.
 */
package com.lorleria.my_recordings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.EditProfileDialog;
import com.lorleria.dialogs.SortDialog;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.karma_users.KarmaUsersFragment;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.my_recordings.adapter.MyRecordingsAdapter;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetMyTalksListParams;
import com.lorleria.server.GetMyTalksResponse;
import com.lorleria.server.UpdateAudioTitleParams;

import java.util.List;

public class MyRecordingsFragment extends BaseFragment implements MyRecordingsAdapter.OnViewClickedListener, AudioManager.GetMyTalksListCallbacks, AudioManager.DeleteAudioCallbacks, AudioManager.EditAudioTitleCallbacks {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MyRecordingsAdapter adapter;
    private AudioManager manager;
    /**
     * from selects the default query and whether to jump to a talk: 1 means karma order plus a
     * scroll to musicId. position and editTitlePosition hold the adapter row from the delete and
     * rename dialogs until the matching response arrives; each holds one row, so a later
     * confirmation replaces it.
     */
    private int from, position, musicId, editTitlePosition;
    private String editedTitle;
    /**
     * Labels of the sort and category last chosen, passed back to SortDialog so it opens with them
     * selected; null means nothing is chosen.
     */
    private String sortType, categoryType;
    /**
     * The query applied in the sort dialog, which a refresh repeats. Null until applied and again
     * after reset, when the default query for the from value is used.
     */
    private GetMyTalksListParams sortParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_recordings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).setTitle(getString(R.string.my_talks));
        ((MainActivity) getActivity()).setMenu(true, R.drawable.ic_filter);
        ((MainActivity) getActivity()).setOnSortListener(() -> {
            onSort();
        });

        // Without arguments, from and musicId stay 0, which gives the newest-first default and no
        // scroll to a talk.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
            musicId = bundle.getInt("music_id");
        }
        // The manager is built here, before the refresh listener is set and the first load runs,
        // since both of them use it.
        manager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideAudioManager();
        swipe.setOnRefreshListener(() -> {
            getMyTalks();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getMyTalks();
    }

    /**
     * Picks the query for a load: a saved sort from the dialog wins; otherwise from 1 gives
     * highest karma first and any other value gives newest first, neither filtered by category.
     */
    private void getMyTalks() {
        // During a pull to refresh, the list stays visible under the spinner instead of switching
        // to the loading child.
        if (!swipe.isRefreshing()) {
            viewAnimator.setDisplayedChild(0);
        }

        if (sortParams != null) {
            manager.getMyTalks(this, sortParams);
        } else if (from == 1) {
            GetMyTalksListParams params = new GetMyTalksListParams();
            params.setSortingType("by_karma");
            params.setOrdering("highest");
            params.setIsCat(false);
            params.setCategory("");

            // Records the label so the sort dialog opens with most karma marked, matching this
            // default query.
            sortType = getString(R.string.most_karma);
            manager.getMyTalks(this, params);
        } else {
            GetMyTalksListParams params = new GetMyTalksListParams();
            params.setSortingType("by_time");
            params.setOrdering("newest");
            params.setIsCat(false);
            params.setCategory("");

            // Clears the label, so the sort dialog opens with no sort marked.
            sortType = null;

            manager.getMyTalks(this, params);
        }
    }

    @Override
    public void onMyTalkListLoadSuccessful(GetMyTalksResponse response) {
        // A new adapter is created on each success, so a refresh or sort replaces the rows instead
        // of adding to them.
        if (response.isSuccess()) {
            adapter = new MyRecordingsAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getResult());
            adapter.setOnViewClickedListener(this);
            viewAnimator.setDisplayedChild(1);

            // Scrolls to and blinks the talk whose id matches musicId: if it is at index 3, pos
            // becomes 3; if no item matches, pos stays 0 and the first row is highlighted.
            if (from == 1) {
                List<GetMyTalksResponse.ResultBean> list = response.getResult();
                int pos = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getMusic_id() == musicId) {
                        pos = i;
                        break;
                    }
                }
                recyclerView.scrollToPosition(pos);
                adapter.blinkItem(pos);
            }
        } else {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_audio_wave);
        }
        // The spinner is stopped for both the list result and the error result.
        swipe.setRefreshing(false);
    }

    @Override
    public void onMyTalkListLoadFailure(Throwable error) {
        swipe.setRefreshing(false);
        viewAnimator.setDisplayedChild(2);
        String message = LorleRiaApp.getInstance().getError(error);
        // getError may return an empty string, in which case the generic no data text is shown
        // instead.
        txtError.setText(message.isEmpty() ? getString(R.string.no_data) : message);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    /**
     * Opens the player on the clicked row, passing the whole current list and the index, so the
     * player works from the same items shown here.
     */
    @Override
    public void onItemClicked(int pos) {
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        bundle.putBoolean("is_fav", false);
        bundle.putBoolean("is_my_talks", true);
        bundle.putInt("position", pos);
        bundle.putParcelableArrayList("object", adapter.getTalksList());
        fragment.setArguments(bundle);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(fragment);
        }
    }

    /**
     * Asks for confirmation first; the row position is stored only when the user confirms, and
     * onAudioDeletionSuccessful removes that row if the server reports success.
     */
    @Override
    public void onRemoveClicked(int musicId, int adapterPosition) {
        AlertViewDialog mAlert = new AlertViewDialog(getActivity(), R.style.DialogThme);
        mAlert.setIcon(R.drawable.ic_remove_alert);
        mAlert.setTitle(getString(R.string.remove_audio));
        mAlert.setMessage(getString(R.string.sure_to_remove_audio));
        mAlert.setPositiveBtnTxt(getString(R.string.yes));
        mAlert.setNegativeBtnTxt(getString(R.string.no));
        mAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
                position = adapterPosition;
                manager.deleteAudio(MyRecordingsFragment.this, musicId);
            }
        });
        mAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }

    @Override
    public void onSetEmptyView() {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(getString(R.string.no_data));
        imgError.setImageResource(R.drawable.ic_save_outline_512dp);
    }

    @Override
    public void onSharedClicked(String musicId, String userUniqueName, String category, String subCategory, boolean isMyRecording) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).downloadAndShareAudio(musicId, userUniqueName, category, subCategory, isMyRecording);
        }
    }

    @Override
    public void onEditTitleClicked(int audioId, String talkTitle, int adapterPosition) {
        EditProfileDialog mAlert = new EditProfileDialog(getActivity(), R.style.DialogThme);
        mAlert.setIcon(R.drawable.ic_edit_profile);
        mAlert.setTitle(getString(R.string.audio_title));
        mAlert.setMessage(talkTitle);
        mAlert.setPositiveBtnTxt(getString(R.string.submit));
        mAlert.setNegativeBtnTxt(getString(R.string.cancel));
        mAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
                editTitlePosition = adapterPosition;
                editedTitle = mAlert.getTxt();
                UpdateAudioTitleParams params = new UpdateAudioTitleParams();
                params.setAudioId(audioId);
                params.setTitle(mAlert.getTxt());
                manager.editAudioTitle(MyRecordingsFragment.this, params);
            }
        });
        mAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }

    @Override
    public void onKarmaUsersClicked(int musicId) {
        KarmaUsersFragment fragment = new KarmaUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("object", musicId);
        fragment.setArguments(bundle);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).replaceFragment(fragment);
        }
    }

    @Override
    public void onAudioTitleEditSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // The row changes only when the server reports success; the toast shows the server's
        // message either way.
        if (response.isSuccess()) {
            adapter.updateItem(editTitlePosition, editedTitle);
        }
    }

    @Override
    public void onAudioTitleEditionFailure(Throwable e) {
        LorleRiaApp.getInstance().showError(e);
    }

    @Override
    public void onAudioDeletionSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // The row at the stored position is removed only on success, and the list is not reloaded.
        if (response.isSuccess()) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void onAudioDeletionFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
    }

    /**
     * Opens the sort dialog with the last choices preselected. Apply builds a query from the
     * selected sort, filtered by category when one is chosen, and saves it in sortParams so
     * refreshes repeat it before loading. Reset clears the choices and reloads the default query.
     */
    private void onSort() {
        SortDialog mAlert = new SortDialog(getActivity(), R.style.DialogThme);
        mAlert.setIcon(R.drawable.ic_filter);
        mAlert.setTitle(getString(R.string.sort));
        mAlert.setSortType(sortType);
        mAlert.setCategoryType(categoryType);
        mAlert.setPositiveBtnTxt(getString(R.string.apply));
        mAlert.setNegativeBtnTxt(getString(R.string.reset));
        mAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
                sortType = mAlert.getSelectedSortType();
                categoryType = mAlert.getSelectedCategoryType();
                GetMyTalksListParams params;
                if (mAlert.isCategorySelected()) {
                    params = new GetMyTalksListParams();
                    // Recent or oldest maps to time order, and most or least karma maps to karma
                    // order; if none is selected, sorting type and ordering are left unset on the
                    // params.
                    if (mAlert.isRecent() || mAlert.isOldest()) {
                        params.setSortingType("by_time");
                        params.setOrdering(mAlert.isRecent() ? "newest" : "oldest");
                    } else if (mAlert.isMostKarma() || mAlert.isLeastKarma()) {
                        params.setSortingType("by_karma");
                        params.setOrdering(mAlert.isMostKarma() ? "highest" : "lowest");
                    }
                    // With a category chosen, the query sets isCat and sends that category name.
                    params.setIsCat(true);
                    params.setCategory(mAlert.getSelectedCategoryType());
                } else {
                    params = new GetMyTalksListParams();
                    if (mAlert.isRecent() || mAlert.isOldest()) {
                        params.setSortingType("by_time");
                        params.setOrdering(mAlert.isRecent() ? "newest" : "oldest");
                    } else if (mAlert.isMostKarma() || mAlert.isLeastKarma()) {
                        params.setSortingType("by_karma");
                        params.setOrdering(mAlert.isMostKarma() ? "highest" : "lowest");
                    }
                    params.setIsCat(false);
                    params.setCategory("");
                }
                // Same rule as in getMyTalks: the list stays visible while a pull to refresh is
                // running.
                if (!swipe.isRefreshing()) {
                    viewAnimator.setDisplayedChild(0);
                }
                sortParams = params;
                manager.getMyTalks(MyRecordingsFragment.this, params);
            }
        });
        // The cancel listener belongs to the button labelled reset, so it clears every saved
        // choice and reloads with the default query for the from value.
        mAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlert.dismiss();
                sortType = null;
                categoryType = null;
                sortParams = null;
                getMyTalks();
            }
        });
        mAlert.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops results that arrive after the view is gone, since their callbacks write to views.
        // A stop alone (the app in the background) lets them finish.
        manager.clearObservable();
    }
}

/*
 * Shows the user's favorite talks in a list loaded through AudioManager, with a ViewAnimator that
 * switches between child 0 while a request is pending, child 1 for the list and child 2 for errors
 * or an empty list. Requests start from getFavTalks, from pull-to-refresh or from the sort dialog,
 * and the result comes back through the callback methods, which build a new adapter or fill the
 * error views. Row clicks from the adapter open the player, a profile or the karma users screen,
 * or start a share. Remove and karma actions first store the row index in fields, so the reply
 * callbacks can remove, update or roll back that row. onActivityCreated has to run before any
 * request, because it creates the manager.
 */
package com.lorleria.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.SortDialog;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.fav.adapter.FavoriteAdapter;
import com.lorleria.karma_users.KarmaUsersFragment;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetFavTalksListParams;
import com.lorleria.server.GetFavouriteListResponse;
import com.lorleria.server.UpdateFavStatusParams;
import com.lorleria.server.UpdateKarmaStatusParams;

public class FavoriteFragment extends BaseFragment implements FavoriteAdapter.OnViewClickedListener, AudioManager.GetFavTalksListCallbacks,
        AudioManager.UpdateFavStatusCallbacks, AudioManager.UpdateKarmaStatusCallbacks {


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
     * Row index of the favorite whose removal is pending. It is set when the user confirms and
     * read in onFavStatusUpdateSuccessful. Only one value is held, so a second confirmation before
     * the first reply arrives overwrites it.
     */
    private int position;
    /**
     * Last selections from the sort dialog. They are passed back into the dialog so it reopens
     * with them, and its reset button sets both to null.
     */
    private String sortType;
    private String categoryType;
    /**
     * The query applied in the sort dialog, which a refresh repeats. Null until applied and again
     * after reset, when the default query is used.
     */
    private GetFavTalksListParams sortParams;
    private FavoriteAdapter adapter;
    /**
     * Created in onActivityCreated and used for every request and for clearObservable, so it is
     * null before that.
     */
    private AudioManager manager;
    /**
     * Together with karmaChecked, this records the row and its karma flag at click time, so both
     * reply callbacks can act on that row.
     */
    private int karmaPosition;
    private boolean karmaChecked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).setTitle(getString(R.string.fav));
        ((MainActivity)getActivity()).setMenu(true,R.drawable.ic_filter);
        ((MainActivity)getActivity()).setOnSortListener(() -> onSort());
        manager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideAudioManager();
        // A pull-to-refresh runs the same request as the first load, so it repeats sortParams when
        // a sort has been applied.
        swipe.setOnRefreshListener(this::getFavTalks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getFavTalks();
    }


    /**
     * Shows the loading child unless the refresh spinner is already visible, so a pull-to-refresh
     * keeps the list on screen. The request uses sortParams when set, and otherwise the default
     * built here: by time, newest first, no category.
     */
    private void getFavTalks() {
        if (!swipe.isRefreshing())
            viewAnimator.setDisplayedChild(0);

        GetFavTalksListParams params=new GetFavTalksListParams();
        params.setSortingType("by_time");
        params.setOrdering("newest");
        params.setIsCat(false);
        params.setCategory("");
        manager.getFavouriteTalks(this, sortParams != null ? sortParams : params);
    }

    /*==========================================================
                On Get Fav Talks Load Successful
    ==========================================================*/
    @Override
    public void onFavTalkListLoadSuccessful(GetFavouriteListResponse response) {

        // On success a new adapter replaces any earlier one, so a refresh or a re-sort drops the
        // old rows instead of adding to them. The click listener is attached to this new adapter.
        if (response.isSuccess()) {
            adapter = new FavoriteAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getResult());
            adapter.setOnViewClickedListener(this);
            viewAnimator.setDisplayedChild(1);
        } else {
            // A reply that arrives but reports failure shows the error child with the server's
            // message.
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_save_outline_512dp);
        }
        // The spinner stops in both branches.
        swipe.setRefreshing(false);
    }

    /*==========================================================
                On Get Fav Talks Load Failure
    ==========================================================*/
    @Override
    public void onFavTalkListLoadFailure(Throwable error) {
        swipe.setRefreshing(false);
        viewAnimator.setDisplayedChild(2);
        String strError = LorleRiaApp.getInstance().getError(error);
        // An empty error string falls back to the no_data text.
        txtError.setText(strError.isEmpty() ? getString(R.string.no_data) : strError);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    /*==========================================================
                    Item Clicked Navigate to audio player
    ==========================================================*/
    @Override
    public void onItemClicked(int position) {
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        bundle.putBoolean("is_fav", true);
        bundle.putBoolean("is_my_talks", false);
        bundle.putInt("position", position);
        // Passes the whole list together with the clicked index. Clicks only come from an adapter
        // set in the success callback, so the adapter exists here.
        bundle.putParcelableArrayList("object", adapter.getTalksList());
        fragment.setArguments(bundle);
        // Navigation is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /*==========================================================
                    Profile Clicked Navigate to Profile
    ==========================================================*/
    @Override
    public void onProfileClicked(int userId) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("object", userId);
        fragment.setArguments(bundle);
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /*==========================================================
                    On Remove Clicked
    ==========================================================*/
    @Override
    public void onRemoveClicked(int audioId, int itemPosition) {
        // Only the dialog's OK button sends a request, and the cancel button just closes it.
        AlertViewDialog mAlert = new AlertViewDialog(getActivity(), R.style.DialogThme);
        mAlert.setIcon(R.drawable.ic_remove_alert);
        mAlert.setTitle(getString(R.string.remove_fav));
        mAlert.setMessage(getString(R.string.sure_to_remove_fav));
        mAlert.setPositiveBtnTxt(getString(R.string.yes));
        mAlert.setNegativeBtnTxt(getString(R.string.no));
        mAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlert.dismiss();
                // The row is stored before the request so that the success callback knows which
                // row to remove.
                position=itemPosition;
                UpdateFavStatusParams params = new UpdateFavStatusParams();
                params.setAudioId(audioId);
                // Sends status 1 together with the audio id.
                params.setStatus(1);
                manager.updateFavStatus(FavoriteFragment.this, params);

            }
        });
        mAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlert.dismiss();
            }
        });
        mAlert.show();
    }


    /*==========================================================
                    On Share Clicked
    ==========================================================*/
    @Override
    public void onSharedClicked(String musicId,String name,String category,String subCat,boolean isMyRec) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).downloadAndShareAudio(musicId,name,category,subCat,isMyRec);
    }


    /*==========================================================
                    On Karma Users Clicked
    ==========================================================*/
    @Override
    public void onKarmaUsersClicked(int audioId) {
        KarmaUsersFragment fragment = new KarmaUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("object", audioId);
        fragment.setArguments(bundle);
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /*==========================================================
                    On Karma Clicked
    ==========================================================*/
    @Override
    public void onKarmaClicked(int audioId, int position, boolean isKarma) {
        // Stores the row and the flag before the request. The status sent is 0 when isKarma is
        // true and 1 otherwise, and the reply then updates the row or rolls it back with these
        // same stored values.
        this.karmaPosition=position;
        this.karmaChecked=isKarma;
        UpdateKarmaStatusParams params=new UpdateKarmaStatusParams();
        params.setAudioId(audioId);
        params.setStatus(isKarma? 0 : 1);
        manager.updateKarmaStatus(this,params);
    }

    /*==========================================================
                    On Set Empty View

    ==========================================================*/
    @Override
    public void onSetEmptyView() {
        // Shows the error child with the no_data text and the same saved-outline image that a
        // server-side list failure uses.
        viewAnimator.setDisplayedChild(2);
        txtError.setText(getString(R.string.no_data));
        imgError.setImageResource(R.drawable.ic_save_outline_512dp);
    }

    /*==========================================================
                    On Fav Status Update Successful
    ==========================================================*/

    @Override
    public void onFavStatusUpdateSuccessful(CommonResponse response) {
        // The toast shows the server message in both cases, but the row at position is removed
        // only on success.
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        if (response.isSuccess())
            adapter.removeItem(position);
    }

    /*==========================================================
                    On Fav Status Update Failure
    ==========================================================*/
    @Override
    public void onFavStatusUpdateFailure(Throwable error) {
        // On a network failure the row stays in the list.
        LorleRiaApp.getInstance().showError(error);
    }

    /*==========================================================
                    On Karma Status Update Successful
    ==========================================================*/

    @Override
    public void onKarmaStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // A success updates the row. A refusal from the server, like a network failure below,
        // rolls it back.
        if (response.isSuccess())
            adapter.updateItem(karmaPosition,karmaChecked);
        else
            adapter.rollBack(karmaPosition,karmaChecked);
    }

    /*==========================================================
                    On Karma Status Update Failure
    ==========================================================*/
    @Override
    public void onKarmaStatusUpdateFailure(Throwable error) {
        LorleRiaApp.getInstance().showError(error);
        adapter.rollBack(karmaPosition,karmaChecked);
    }

    /*==========================================================
                    On Sort
    ==========================================================*/
    private void onSort() {

        // The dialog opens with the last applied selections, which are null after a reset.
        SortDialog mAlert = new SortDialog(getActivity(), R.style.DialogThme);
        mAlert.setIcon(R.drawable.ic_filter);
        mAlert.setTitle(getString(R.string.sort));
        mAlert.setSortType(sortType);
        mAlert.setCategoryType(categoryType);
        mAlert.setPositiveBtnTxt(getString(R.string.apply));
        mAlert.setNegativeBtnTxt(getString(R.string.reset));
        mAlert.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlert.dismiss();
                // The selections are saved before the params are built, so the next opening of the
                // dialog shows them.
                sortType=mAlert.getSelectedSortType();
                categoryType=mAlert.getSelectedCategoryType();
                GetFavTalksListParams params;

                // Both branches set the same sort fields and differ only in isCat and category.
                // For example, a chosen category with Most karma gives by_karma and highest, isCat
                // true and that category. No category with Oldest gives by_time and oldest, isCat
                // false and "". If none of the four options is set, sorting type and ordering stay
                // unset.
                if (mAlert.isCategorySelected()) {
                    params= new GetFavTalksListParams();
                    if (mAlert.isRecent()||mAlert.isOldest()) {
                        params.setSortingType("by_time");
                        params.setOrdering(mAlert.isRecent()?"newest":"oldest");
                    } else if (mAlert.isMostKarma()|| mAlert.isLeastKarma()) {
                        params.setSortingType("by_karma");
                        params.setOrdering(mAlert.isMostKarma()?"highest":"lowest");
                    }
                    params.setIsCat(true);
                    params.setCategory(mAlert.getSelectedCategoryType());
                } else {
                    params= new GetFavTalksListParams();
                    if (mAlert.isRecent() || mAlert.isOldest()){
                        params.setSortingType("by_time");
                        params.setOrdering(mAlert.isRecent()?"newest":"oldest");
                    }else if (mAlert.isMostKarma() || mAlert.isLeastKarma()) {
                        params.setSortingType("by_karma");
                        params.setOrdering(mAlert.isMostKarma()?"highest":"lowest");
                    }
                    params.setIsCat(false);
                    params.setCategory("");
                }
                // Same loading rule as getFavTalks.
                if (!swipe.isRefreshing())
                    viewAnimator.setDisplayedChild(0);
                // Saved so that a later pull-to-refresh repeats this query.
                sortParams = params;
                manager.getFavouriteTalks(FavoriteFragment.this, params);
            }

        });
        mAlert.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlert.dismiss();
                // Reset clears both selections and sortParams, then reloads with the default
                // query.
                sortType=null;
                categoryType=null;
                sortParams = null;
                getFavTalks();
            }
        });
        mAlert.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs when the view goes, after the superclass call. A stop alone (the app in the
        // background) lets pending requests finish, so the list is filled when the user returns.
        manager.clearObservable();
    }
}

/*
 * Shows another user's profile page: it reads a user id from its arguments, asks AudioManager for
 * that profile, and fills the header views and a list of that user's talks from the callback. The
 * outer ViewAnimator switches to child 1 for content and child 2 for the error panel, and the
 * inner one does the same for the talk list alone. Follow, favourite and karma taps go through
 * AudioManager with this fragment as the callback. Favourite and karma replies are matched to
 * their row through the position and checked state stored at tap time, and rejected or failed ones
 * are rolled back in the adapter.
 */
package com.lorleria.other_user_profile;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.karma_users.KarmaUsersFragment;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.other_user_profile.adapter.OtherUserFeedsAdapter;
import com.lorleria.server.AppApi;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetOtherUserProfileResponse;
import com.lorleria.server.UpdateFavStatusParams;
import com.lorleria.server.UpdateFollowStatusParams;
import com.lorleria.server.UpdateKarmaStatusParams;

public class OtherUserProfileFragment extends BaseFragment implements OtherUserFeedsAdapter.OnViewClickedListener,AudioManager.GetOtherUserProfileCallbacks,
        AudioManager.UpdateFavStatusCallbacks, AudioManager.UpdateKarmaStatusCallbacks, AudioManager.UpdateFollowStatusCallbacks {


    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.cover_progress)
    View coverProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;
    @BindView(R.id.user_progress)
    View userProgress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_followers)
    TextView txtFollowers;
    @BindView(R.id.txt_karma)
    TextView txtKarma;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.img_child_error)
    ImageView imgChildError;
    @BindView(R.id.txt_child_error)
    TextView txtChildError;
    @BindView(R.id.child_viewAnimator)
    ViewAnimator childViewAnimator;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.txt_bio)
    TextView txtBio;
    @BindView(R.id.img_verified)
    ImageView imgVerified;
    @BindView(R.id.txt_user_unique_name)
    TextView txtUserUniqueName;

    /**
     * Created only when the loaded profile has at least one talk, so the adapter's row callbacks,
     * and the reply handlers that use this field, only run after that.
     */
    private OtherUserFeedsAdapter adapter;
    private AudioManager audioManager;
    private int userId;
    /**
     * Row and checked state of the latest favourite and karma taps. Each new tap of the same kind
     * overwrites them, and the matching reply handler reads them back to update or roll back that
     * row.
     */
    private int favPosition,karmaPosition;
    private boolean favChecked,karmaChecked;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_other_user_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));
        ((MainActivity) getActivity()).setMenu(false, 0);
        // Builds a new Dagger component to get the manager; it must be set before getProfile runs
        // at the end of this method.
        audioManager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideAudioManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // The id arrives under the key "object"; with no arguments userId keeps its default 0 and
        // the request is still sent with it.
        if (getArguments() != null) {
            userId = getArguments().getInt("object");
        }
        getProfile();
    }


    @OnClick({R.id.btn_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                UpdateFollowStatusParams params=new UpdateFollowStatusParams();
                params.setUserId(userId);
                // The button text carries the current state: if it reads the follow string
                // (compared ignoring case) the request status is 0, otherwise 1.
                params.setStatus(btnFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow)) ? 0 : 1);
                audioManager.updateFollowStatus(this,params);
                break;
        }
    }

    private void getProfile() {
        audioManager.getOtherUserProfile(this, userId);
    }

    @Override
    public void onOtherUserProfileLoadSuccessful(GetOtherUserProfileResponse response) {
        // A reply with success false puts its message on the error panel; a successful reply with
        // no result shows the error panel with whatever text and image it already holds.
        if (response.isSuccess()) {
            GetOtherUserProfileResponse.ResultBean resultBean = response.getResult();
            if (resultBean != null) {
                txtUserUniqueName.setText(String.valueOf(resultBean.getUser_unique_name()));
                // The verified mark shows only when is_purchase equals 1.
                imgVerified.setVisibility(resultBean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
                LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + resultBean.getUser_profileImage(), imgUserPic, userProgress);
                LorleRiaApp.getInstance().loadImage(AppApi.MEDIUM_IMAGE_URL + resultBean.getUser_coverImage(), imgCover, coverProgress);
                // Text and background both come from is_following, and
                // onFollowStatusUpdateSuccessful later reads the follow state back from this text.
                btnFollow.setText(getString(resultBean.getIs_following() == 1 ? R.string.following : R.string.follow));
                //Add follow/unfollow button back depending on the status of the user
                btnFollow.setBackgroundResource(resultBean.getIs_following() == 1 ? R.drawable.unfollow_button_back : R.drawable.follow_button_back);
                txtName.setText(resultBean.getUser_fullname());
                txtAddress.setText(resultBean.getUserProfile_country());
                txtBio.setText(resultBean.getUserProfile_bio());
                txtFollowers.setText(String.valueOf(resultBean.getFollowers()));
                txtKarma.setText(String.valueOf(resultBean.getKarma()));
                // A null or empty music list shows the inner error child with a wave icon, and no
                // adapter is built.
                if (resultBean.getMusic_list() != null && resultBean.getMusic_list().size() > 0) {
                    adapter = new OtherUserFeedsAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    adapter.setOnViewClickedListener(this);
                    adapter.addItems(response.getResult().getMusic_list());
                    childViewAnimator.setDisplayedChild(1);
                } else {
                    childViewAnimator.setDisplayedChild(2);
                    imgChildError.setImageResource(R.drawable.ic_audio_wave);
                }
                viewAnimator.setDisplayedChild(1);
            } else {
                viewAnimator.setDisplayedChild(2);
            }
        } else {
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_user_512dp);
        }
    }

    @Override
    public void onOtherUserProfileLoadFailure(Throwable throwable) {
        viewAnimator.setDisplayedChild(2);
        // An empty text from getError falls back to the no-data string.
        String error = LorleRiaApp.getInstance().getError(throwable);
        txtError.setText(error.isEmpty() ? getString(R.string.no_data) : error);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    @Override
    public void onFavStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // A successful favourite reply leaves the row as it is; a rejected one rolls back
        // favPosition with 0 as the second argument, as the failure path also does.
        if (!response.isSuccess()) adapter.rollBack(favPosition, 0, favChecked);
    }


    @Override
    public void onFavStatusUpdateFailure(Throwable throwable) {
        LorleRiaApp.getInstance().showError(throwable);
        adapter.rollBack(favPosition, 0, favChecked);
    }

    @Override
    public void onKarmaStatusUpdateSuccessful(CommonResponse response) {
        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        // Unlike favourites, a successful karma reply also calls updateItem on the stored row;
        // rejected or failed ones roll back with 1 as the second argument.
        if (response.isSuccess()) adapter.updateItem(karmaPosition, karmaChecked);
        else adapter.rollBack(karmaPosition, 1, karmaChecked);
    }

    @Override
    public void onKarmaStatusUpdateFailure(Throwable throwable) {
        LorleRiaApp.getInstance().showError(throwable);
        adapter.rollBack(karmaPosition, 1, karmaChecked);
    }

    @Override
    public void onFollowStatusUpdateSuccessful(CommonResponse response) {
        if (response.isSuccess()){
            // The follower count lives only in the text view: following adds one, so "12" becomes
            // "13", and unfollowing subtracts one unless the text is "0", so a count of 0 stays 0.
            // A reply with success false changes nothing.
            if (btnFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow))) {
                btnFollow.setText(getString(R.string.following));
                btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
                // Integer.parseInt relies on the text still holding the plain number written by
                // onOtherUserProfileLoadSuccessful.
                txtFollowers.setText(String.valueOf(Integer.parseInt(txtFollowers.getText().toString()) + 1));
            } else {
                btnFollow.setText(getString(R.string.follow));
                btnFollow.setBackgroundResource(R.drawable.follow_button_back);
                if(!txtFollowers.getText().toString().equalsIgnoreCase("0")) {
                    txtFollowers.setText(String.valueOf(Integer.parseInt(txtFollowers.getText().toString()) - 1));
                }
            }

        }
    }

    @Override
    public void onFollowStatusUpdateFailure(Throwable throwable) {
        // Only the error is shown; the button keeps its old text, so the next tap sends the same
        // status again.
        LorleRiaApp.getInstance().showError(throwable);
    }

    @Override
    public void onItemClicked(int position) {
        // Opens the player on the tapped row, passing the adapter's whole current list plus the
        // position, with from set to 0 and both is_fav and is_my_talks false.
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", 0);
        bundle.putBoolean("is_fav", false);
        bundle.putBoolean("is_my_talks", false);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("object", adapter.getTalksList());
        fragment.setArguments(bundle);
        // Skipped when the fragment is no longer attached to an activity; the same check guards
        // the share and karma-users actions below.
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);

    }

    @Override
    public void onFavouriteClicked(int lorleRiaId, int position, boolean isChecked) {
        // The status sent is the reverse of the flag: checked sends 0, unchecked sends 1.
        this.favPosition = position;
        this.favChecked = isChecked;
        UpdateFavStatusParams params = new UpdateFavStatusParams();
        params.setAudioId(lorleRiaId);
        params.setStatus(isChecked ? 0 : 1);
        audioManager.updateFavStatus(this, params);

    }

    @Override
    public void onKarmaClicked(int audioId, int position, boolean isChecked) {
        // Same pattern as favourites: remember the row for the reply, then send status 0 when
        // isChecked is true and 1 otherwise.
        this.karmaPosition = position;
        this.karmaChecked = isChecked;
        UpdateKarmaStatusParams params = new UpdateKarmaStatusParams();
        params.setAudioId(audioId);
        params.setStatus(isChecked ? 0 : 1);
        audioManager.updateKarmaStatus(this, params);
    }

    @Override
    public void onSharedClicked(String audioId, String musicAuthor, String catName, String subCatName, boolean isMyRecording) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).downloadAndShareAudio(audioId, musicAuthor, catName, subCatName, isMyRecording);
    }

    @Override
    public void onKarmaUsersClicked(int lorleRiaId) {
        // Opens the karma users list for that audio id, passed under the same "object" key this
        // fragment reads its own id from.
        KarmaUsersFragment fragment = new KarmaUsersFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("object",lorleRiaId);
        fragment.setArguments(bundle);
        if (getActivity()!=null)
            ((MainActivity)getActivity()).replaceFragment(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply arriving after the page's view is gone is not delivered here. A stop alone (the
        // app in the background) lets it finish, so the page is filled when the user returns.
        audioManager.clearObservable();
    }
}

/*
 * Shows a leaderboard split into four segments (all, today, weekly, monthly) and lets the user
 * open a profile or change a follow status from a row. Every load, whether first, from a swipe or
 * from a segment change, fetches one response that carries all four lists. The success callback
 * then shows only the list of the segment checked at that moment, in a newly built adapter. A
 * follow click stores the row position and segment, sends the new status through the manager, and
 * on success updates that row in that segment's adapter. Pending requests are cleared in
 * onDestroyView.
 */
package com.lorleria.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.leaderboard.adapter.AllLeaderboardAdapter;
import com.lorleria.leaderboard.adapter.MonthlyLeaderboardAdapter;
import com.lorleria.leaderboard.adapter.TodayLeaderboardAdapter;
import com.lorleria.leaderboard.adapter.WeeklyLeaderboardAdapter;
import com.lorleria.leaderboard.callbacks.OnViewClickedListener;
import com.lorleria.manager.audio.AudioManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetLeaderBoardsListResponse;
import com.lorleria.server.UpdateFollowStatusParams;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LeaderBoardFragment extends BaseFragment implements OnViewClickedListener,
    AudioManager.GetLeaderboardsListCallbacks, AudioManager.UpdateFollowStatusCallbacks {

  /**
   * Built in onActivityCreated and used by every load, every follow request and onDestroyView, so
   * none of these may run before it exists.
   */
  private AudioManager manager;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.txt_error)
  TextView txtError;

  @BindView(R.id.viewAnimator)
  ViewAnimator viewAnimator;

  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;

  @BindView(R.id.rb_all)
  RadioButton rbAll;

  @BindView(R.id.rb_today)
  RadioButton rbToday;

  @BindView(R.id.rb_weekly)
  RadioButton rbWeekly;

  @BindView(R.id.rb_monthly)
  RadioButton rbMonthly;

  @BindView(R.id.sgType)
  SegmentedGroup sgType;

  @BindView(R.id.img_error)
  ImageView imgError;

  /**
   * There is one adapter per segment, and it is replaced on each successful load of that segment.
   * A segment that has never been shown with data leaves its field null.
   */
  private AllLeaderboardAdapter allLeaderboardsAdapter;
  private TodayLeaderboardAdapter todayLeaderboardsAdapter;
  private WeeklyLeaderboardAdapter weeklyLeaderboardAdapter;
  private MonthlyLeaderboardAdapter monthlyLeaderboardAdapter;

  /**
   * These hold the last follow request so the success callback can update that row, in the list of
   * the tab it was made on. A second click before the first response overwrites them.
   */
  private boolean isFollowing;

  private int position;

  /**
   * Holds a radio button id such as R.id.rb_weekly, not an index, and is matched against those ids
   * when the follow response arrives.
   */
  private int followTab;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // The host must be a MainActivity, because the casts below throw otherwise.
    super.onActivityCreated(savedInstanceState);
    ((MainActivity) getActivity()).setTitle(getString(R.string.leaderboards));
    ((MainActivity) getActivity()).setMenu(false, 0);

    manager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideAudioManager();

    swipe.setOnRefreshListener(this::getLeaderBoards);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Any segment change fetches again from the server instead of reusing the lists of the last
    // response.
    sgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        getLeaderBoards();
      }
    });
    getLeaderBoards();
  }

  private void getLeaderBoards() {
    // Show the loading child unless the swipe indicator is already visible
    if (!swipe.isRefreshing())
      viewAnimator.setDisplayedChild(0);
    // The answer arrives in onLeaderboardsListLoadSuccessful or onLeaderboardsListLoadFailure.
    manager.getLeaderboardsList(this);
  }

  @Override
  public void onLeaderboardsListLoadSuccessful(GetLeaderBoardsListResponse response) {
    if (response.isSuccess()) {
      // The checked segment is read when the response arrives, so a segment changed during the
      // request decides which list is shown.
      if (sgType.getCheckedRadioButtonId() == R.id.rb_all) {
        // A null or empty list means there is nothing to show. For example, a weekly list of size
        // 0 switches to child 2 with the check_back_later text.
        if (response.getAll() != null && response.getAll().size() > 0) {
          // Each load builds a fresh adapter because addItems adds to whatever an adapter already
          // holds.
          allLeaderboardsAdapter = new AllLeaderboardAdapter(getActivity());
          recyclerView.setAdapter(allLeaderboardsAdapter);
          allLeaderboardsAdapter.addItems(response.getAll());
          allLeaderboardsAdapter.setOnViewClickedListener(this);
          viewAnimator.setDisplayedChild(1);
        } else {
          viewAnimator.setDisplayedChild(2);
          txtError.setText(getString(R.string.check_back_later));
          imgError.setImageResource(R.drawable.ic_leaderboards_512dp);
        }
      } else if (sgType.getCheckedRadioButtonId() == R.id.rb_today) {
        if (response.getToday() != null && response.getToday().size() > 0) {
          todayLeaderboardsAdapter = new TodayLeaderboardAdapter(getActivity());
          recyclerView.setAdapter(todayLeaderboardsAdapter);
          todayLeaderboardsAdapter.addItems(response.getToday());
          todayLeaderboardsAdapter.setOnViewClickedListener(this);
          viewAnimator.setDisplayedChild(1);
        } else {
          viewAnimator.setDisplayedChild(2);
          txtError.setText(getString(R.string.check_back_later));
          imgError.setImageResource(R.drawable.ic_leaderboards_512dp);
        }
      } else if (sgType.getCheckedRadioButtonId() == R.id.rb_weekly) {
        if (response.getWeekly() != null && response.getWeekly().size() > 0) {
          weeklyLeaderboardAdapter = new WeeklyLeaderboardAdapter(getActivity());
          recyclerView.setAdapter(weeklyLeaderboardAdapter);
          weeklyLeaderboardAdapter.addItems(response.getWeekly());
          weeklyLeaderboardAdapter.setOnViewClickedListener(this);
          viewAnimator.setDisplayedChild(1);
        } else {
          viewAnimator.setDisplayedChild(2);
          txtError.setText(getString(R.string.check_back_later));
          imgError.setImageResource(R.drawable.ic_leaderboards_512dp);
        }
      } else if (sgType.getCheckedRadioButtonId() == R.id.rb_monthly) {
        if (response.getMonthly() != null && response.getMonthly().size() > 0) {
          monthlyLeaderboardAdapter = new MonthlyLeaderboardAdapter(getActivity());
          recyclerView.setAdapter(monthlyLeaderboardAdapter);
          monthlyLeaderboardAdapter.addItems(response.getMonthly());
          monthlyLeaderboardAdapter.setOnViewClickedListener(this);
          viewAnimator.setDisplayedChild(1);
        } else {
          viewAnimator.setDisplayedChild(2);
          txtError.setText(getString(R.string.check_back_later));
          imgError.setImageResource(R.drawable.ic_leaderboards_512dp);
        }
      }
    } else {
      // A refusal from the server shows its message with the leaderboard icon. A transport failure
      // uses the no-internet icon instead.
      viewAnimator.setDisplayedChild(2);
      txtError.setText(response.getMessage());
      imgError.setImageResource(R.drawable.ic_leaderboards_512dp);
    }
    // Reached on every path, including when no segment is checked and no branch runs, so the
    // refresh indicator always stops.
    swipe.setRefreshing(false);
  }

  @Override
  public void onLeaderboardsListLoadFailure(Throwable error) {
    swipe.setRefreshing(false);
    viewAnimator.setDisplayedChild(2);
    String message = LorleRiaApp.getInstance().getError(error);
    // An empty error text falls back to the no_data string.
    txtError.setText(message.isEmpty() ? getString(R.string.no_data) : message);
    imgError.setImageResource(R.drawable.ic_no_internet);
  }

  @Override
  public void onProfileClicked(int userId) {
    OtherUserProfileFragment fragment = new OtherUserProfileFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("object", userId);
    fragment.setArguments(bundle);
    // Skipped when the fragment is detached, so a late click does nothing.
    if (getActivity() != null)
      ((MainActivity) getActivity()).replaceFragment(fragment);
  }

  /**
   * For example, a click on position 3 of the weekly segment with isFollowing true stores 3, true
   * and R.id.rb_weekly. It then sends status 1 for that user, and a successful reply calls
   * weeklyLeaderboardAdapter.updateItem(3, true).
   */
  @Override
  public void onFollowClicked(int userId, boolean isFollowing, int position) {
    this.isFollowing = isFollowing;
    this.position = position;
    this.followTab = sgType.getCheckedRadioButtonId();
    UpdateFollowStatusParams params = new UpdateFollowStatusParams();
    params.setUserId(userId);
    // The flag is sent as 1 when true and as 0 when false.
    params.setStatus(isFollowing ? 1 : 0);
    manager.updateFollowStatus(this, params);
  }

  @Override
  public void onFollowStatusUpdateSuccessful(CommonResponse response) {
    // When the reply is not a success, the server's message is shown in a toast and the row is
    // left unchanged.
    if (response.isSuccess()) {
      // The row is updated at the stored position in the adapter of the tab checked when the
      // follow was clicked, which may differ from the tab checked when the response arrives.
      if (followTab == R.id.rb_all) {
        allLeaderboardsAdapter.updateItem(position, isFollowing);
      } else if (followTab == R.id.rb_today) {
        todayLeaderboardsAdapter.updateItem(position, isFollowing);
      } else if (followTab == R.id.rb_weekly) {
        weeklyLeaderboardAdapter.updateItem(position, isFollowing);
      } else if (followTab == R.id.rb_monthly) {
        monthlyLeaderboardAdapter.updateItem(position, isFollowing);
      }
    } else {
      Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFollowStatusUpdateFailure(Throwable error) {
    // The row is left as it was, and the app object shows the error.
    LorleRiaApp.getInstance().showError(error);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Requests are cleared with the view they write to. A stop alone (the app in the background)
    // lets them finish, so the board is filled when the user returns.
    manager.clearObservable();
  }
}

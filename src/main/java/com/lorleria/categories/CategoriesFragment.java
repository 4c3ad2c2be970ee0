/*
 * Shows the category list fetched through CommonManager and opens either a recorder or the audio
 * player for the chosen item. onActivityCreated creates the manager, reads the "recording" flag
 * and starts the first fetch; a swipe refresh repeats the same fetch. The manager reports back
 * through onCategoriesLoadSuccessful or onCategoriesLoadFailure. These callbacks switch the
 * ViewAnimator between child 0 (loading), 1 (list) and 2 (error). onDestroyView cancels any
 * pending fetch through the manager.
 */
package com.lorleria.categories;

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
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.categories.adapter.CategoriesAdapter;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.record.RecordFragment;
import com.lorleria.server.GetCategoriesListResponse;

public class CategoriesFragment extends BaseFragment implements CategoriesAdapter.OnViewClickedListener, CommonManager.GetCategoriesListCallbacks {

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

  private CategoriesAdapter adapter;
  private CommonManager manager;
  /**
   * Read from the "recording" argument and defaults to false when no arguments exist; passed to
   * each new adapter.
   */
  private boolean isRecording;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_categories, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));
    ((MainActivity) getActivity()).setMenu(false, 0);

    // Each fragment builds its own component and manager, so calls on it affect only this screen's
    // requests.
    manager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideCommonManager();

    Bundle bundle = getArguments();
    if (bundle != null) isRecording = bundle.getBoolean("recording", false);

    swipe.setOnRefreshListener(this::getCategories);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    getCategories();
  }

  private void getCategories() {
    // The loading child is shown only when the fetch was not started by a swipe; during a swipe
    // the refresh spinner shows progress and the current list stays visible.
    if (!swipe.isRefreshing()) viewAnimator.setDisplayedChild(0);
    manager.getCategories(this);
  }

  @Override
  public void onCategoriesLoadSuccessful(GetCategoriesListResponse getCategoriesListResponse) {
    if (getCategoriesListResponse.isSuccess()) {
      // A fresh adapter is created for every successful load, so a refresh replaces the list
      // instead of adding to it.
      adapter = new CategoriesAdapter(getActivity(), isRecording);
      recyclerView.setAdapter(adapter);
      adapter.addItems(getCategoriesListResponse.getResult());
      adapter.setOnViewClickedListener(this);
      viewAnimator.setDisplayedChild(1);
    } else {
      // The server answered but reported failure: its message is shown with the categories icon.
      viewAnimator.setDisplayedChild(2);
      txtError.setText(getCategoriesListResponse.getMessage());
      imgError.setImageResource(R.drawable.ic_categories);
    }
    // Stops the swipe spinner on both branches; this is a no-op if the fetch was not started by a
    // swipe.
    swipe.setRefreshing(false);
  }

  @Override
  public void onCategoriesLoadFailure(Throwable error) {
    swipe.setRefreshing(false);
    viewAnimator.setDisplayedChild(2);
    String errorMsg = LorleRiaApp.getInstance().getError(error);
    // If the error yields an empty message, the no_data string is shown instead of a blank error.
    txtError.setText(errorMsg.isEmpty() ? getString(R.string.no_data) : errorMsg);
    imgError.setImageResource(R.drawable.ic_no_internet);
    // Drops the adapter reference after a failed load; the RecyclerView keeps whatever adapter it
    // was last given.
    adapter = null;
  }

  @Override
  public void onItemClicked(GetCategoriesListResponse.ResultBean categoryBean, GetCategoriesListResponse.ResultBean.SubCategoryBean subCategoryBean, boolean isUpdateRecord) {
    RecordFragment recordFragment = new RecordFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("cat_object", categoryBean);
    bundle.putParcelable("sub_cat_object", subCategoryBean);
    recordFragment.setArguments(bundle);

    AudioPlayerFragment playerFragment = new AudioPlayerFragment();
    Bundle playerBundle = new Bundle();
    playerBundle.putInt("from", 1);
    playerBundle.putInt("position", 0);
    playerBundle.putParcelable("cat_object", categoryBean);
    playerBundle.putParcelable("sub_cat_object", subCategoryBean);
    playerFragment.setArguments(playerBundle);

    // Skipped when the fragment is no longer attached, where getActivity returns null.
    if (getActivity() != null)
      ((MainActivity) getActivity()).replaceFragment(isUpdateRecord ? recordFragment : playerFragment);
  }

  /**
   * A pending fetch is cancelled with the view it writes to. A stop alone (the app in the
   * background) lets it finish, so the list is filled when the user returns.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    manager.clearObservable();
  }
}

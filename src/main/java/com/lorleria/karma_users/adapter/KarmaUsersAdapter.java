/*
 * Holds the karma user rows returned by the server and shows each one with its picture, names,
 * country and verified mark. The fragment creates the adapter, sets it on the RecyclerView, passes
 * results in through addItems and registers itself as the OnViewClickedListener. A click on a
 * row's profile area reports that user's id unless it is the logged-in user.
 */
package com.lorleria.karma_users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AppApi;
import com.lorleria.server.GetKarmaUserListResponse;

import java.util.ArrayList;
import java.util.List;

public class KarmaUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;

  /**
   * Created empty in the constructor. Only addItems grows it, and nothing removes rows.
   */
  private List<GetKarmaUserListResponse.ResultBean> beans;

  private OnViewClickedListener onViewClickedListener;

  public KarmaUsersAdapter(Context context) {
    this.context = context;
    beans = new ArrayList<>();
  }

  public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
    this.onViewClickedListener = onViewClickedListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout and holder, and viewType is not read.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.raw_karms_users, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    final GetKarmaUserListResponse.ResultBean bean = beans.get(position);

    if (holder instanceof ItemViewHolder) {

      // The image URL is the MEDIUM_IMAGE_URL prefix followed by the user's image name, and the
      // progress view is handed to the loader with it. The verified mark below shows only when
      // is_purchase is 1, and 0 or any other value hides it. Both states are set on every bind
      // because holders are recycled.
      LorleRiaApp.getInstance()
          .loadCircularImage((AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage()),
              ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);

      ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
      ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
      ((ItemViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());
      ((ItemViewHolder) holder).imgVerified
          .setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);

      ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
        // The listener is replaced on every bind, and it captures that bind's bean. A recycled
        // holder therefore opens the user of its current row, not the user of the row it showed
        // before.
        @Override
        public void onClick(View view) {
          // The logged-in user's own profile is not opened
          if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID())
            return;
          // Clicks that come before setOnViewClickedListener is called are ignored.
          if (onViewClickedListener != null)
            onViewClickedListener.onProfileClicked(bean.getUser_id());
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return beans == null ? 0 : beans.size();
  }

  public void addItems(List<GetKarmaUserListResponse.ResultBean> results) {
    beans.addAll(results);
    // Redraws the whole list, so with 3 rows held and 2 added, getItemCount becomes 5.
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rl_user_profile)
    RelativeLayout rlUserProfile;

    @BindView(R.id.img_verified)
    ImageView imgVerified;

    @BindView(R.id.txt_user_unique_name)
    TextView txtUserUniqueName;

    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;

    @BindView(R.id.user_progress)
    View userProgress;

    @BindView(R.id.txt_user_name)
    TextView txtUserName;

    @BindView(R.id.txt_user_country)
    TextView txtUserCountry;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnViewClickedListener {
    void onProfileClicked(int userId);
  }
}

/*
 * A RecyclerView adapter for today's leaderboard that draws position 0 with a header layout and
 * every later position with a compact row layout. Data enters through addItems, which appends to
 * the list and redraws everything; updateItem flips one entry's following flag after a follow tap.
 * onBindViewHolder fills each holder from the bean at the same index, hides the follow button on
 * the logged-in user's own entry, and forwards profile and follow taps to the optional listener.
 * Until a listener is set, taps are ignored.
 */
package com.lorleria.leaderboard.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.leaderboard.callbacks.OnViewClickedListener;
import com.lorleria.server.AppApi;
import com.lorleria.server.GetLeaderBoardsListResponse;
import com.lorleria.utils.AspectImageView;

import java.util.ArrayList;
import java.util.List;

public class TodayLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns one of these values and onCreateViewHolder branches on it.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;
    private Context context;
    /**
     * Indexed exactly like adapter positions, header included: bean 0 fills the header and bean 1
     * fills the first ordinary row.
     */
    private List<GetLeaderBoardsListResponse.TodayBean> beans;
    /**
     * May stay null; each click handler checks for null before calling it.
     */
    private OnViewClickedListener onViewClickedListener;

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    /**
     * The list starts empty, so getItemCount is 0 until addItems is called.
     */
    public TodayLeaderboardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 gets the header layout and every other position gets the row layout.
        if (viewType == VIEW_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard_header, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // No offset is applied for the header; a list of 5 beans gives 1 header and 4 rows.
        final GetLeaderBoardsListResponse.TodayBean bean = beans.get(position);
        if (holder instanceof HeaderViewHolder) {
            // The image URL is the medium-size prefix plus the bean's stored image name.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL
                    + bean.getUser_profileImage(), ((HeaderViewHolder) holder).imgUserPic, ((HeaderViewHolder) holder).userProgress);
            ((HeaderViewHolder) holder).txtName.setText(bean.getUser_fullname());
            ((HeaderViewHolder) holder).txtAddress.setText(bean.getUserProfile_country());
            ((HeaderViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((HeaderViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());
            // The cover image is loaded without a progress indicator, unlike the profile picture.
            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(AppApi.MEDIUM_IMAGE_URL
                    + bean.getUser_coverImage(), ((HeaderViewHolder) holder).imgCover);
            ((HeaderViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
            ((HeaderViewHolder) holder).btnFollow.setVisibility(bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID() ? View.GONE : View.VISIBLE);
            // The button text also records the follow state: the click handler compares it against
            // the "following" string to decide what to report.
            if (bean.getIs_following() == 1) {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.following));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.follow));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }
            ((HeaderViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping your own entry does nothing; only other users' profiles are
                    // reported.
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });
            ((HeaderViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is true when the button currently reads "following";
                    // position is the value captured when this row was bound.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((HeaderViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                }
            });

            // The whole header, not just the profile block, opens the profile, with the same
            // own-user check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            // Ordinary rows show the same user data as the header, minus the cover image, plus a
            // rank number.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL
                    + bean.getUser_profileImage(), ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
            ((ItemViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((ItemViewHolder) holder).txtUserUniqueName.setText(String.valueOf(bean.getUser_unique_name()));
            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
            // On your own row the follow button is hidden and the karma block gets a 45dp right
            // margin in its place; on other rows the margin is 15dp. At a density of 2.0 these
            // come to 90px and 30px, and the int cast truncates any fraction.
            if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                // Fresh params replace the ones from the layout on every bind, so a recycled row
                // never keeps the margin from its previous user.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
                params.setMargins(0, 0, margin, 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(params);
                ((ItemViewHolder) holder).btnFollow.setVisibility(View.GONE);
            } else {
                // WRAP_CONTENT on both axes is set again here, because these params replace the
                // container's previous ones completely.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                params.setMargins(0, 0, margin, 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(params);
                ((ItemViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }
            // The follow state is applied the same way as in the header. After this the rank is
            // set to the adapter position plus one, so the first row below the header (position 1)
            // shows 2.
            if (bean.getIs_following() == 1) {
                ((ItemViewHolder) holder).btnFollow.setText(context.getString(R.string.following));
                ((ItemViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                ((ItemViewHolder) holder).btnFollow.setText(context.getString(R.string.follow));
                ((ItemViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }
            ((ItemViewHolder) holder).txtCount.setText(String.valueOf(holder.getAdapterPosition() + 1));

            ((ItemViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the user id, whether they are currently followed, and the bound
                    // position, so the caller can pass the result back to updateItem.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((ItemViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Your own row never reports a profile click.
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });
            // A tap anywhere on the row behaves like a tap on the profile block.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An absent list counts as zero items.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every entry twice; the
     * full redraw also renumbers the ranks.
     */
    public void addItems(List<GetLeaderBoardsListResponse.TodayBean> todayBeans) {
        beans.addAll(todayBeans);
        notifyDataSetChanged();
    }

    /**
     * isChecked means "was following": true stores 0 and false stores 1. For example,
     * updateItem(3, true) marks bean 3 as not followed, and its rebind shows "follow". An
     * out-of-range position changes no data but still notifies that position.
     */
    public void updateItem(int position, boolean isChecked) {
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                beans.get(i).setIs_following(isChecked ? 0 : 1);
                break;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Holds the header's views; ButterKnife fills its fields from the ids in its annotations.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_verified)
        ImageView imgVerified;
        @BindView(R.id.img_user_pic)
        ImageView imgUserPic;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.btn_follow)
        TextView btnFollow;
        @BindView(R.id.user_progress)
        View userProgress;
        @BindView(R.id.rl_user_profile)
        RelativeLayout rlUserProfile;
        @BindView(R.id.txt_karma)
        TextView txtKarma;
        @BindView(R.id.txt_user_unique_name)
        TextView txtUserUniqueName;
        @BindView(R.id.img_cover)
        AspectImageView imgCover;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding right after super means every field is set before onBindViewHolder can use
            // the holder; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder; unlike the header, it has a rank label and a karma container, and no cover
     * image.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_verified)
        ImageView imgVerified;
        @BindView(R.id.img_user_pic)
        ImageView imgUserPic;
        @BindView(R.id.user_progress)
        View userProgress;
        @BindView(R.id.rl_user_profile)
        RelativeLayout rlUserProfile;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.txt_user_country)
        TextView txtUserCountry;
        @BindView(R.id.btn_follow)
        TextView btnFollow;
        @BindView(R.id.txt_karma)
        TextView txtKarma;
        @BindView(R.id.ll_karma)
        LinearLayout llKarma;
        @BindView(R.id.txt_user_unique_name)
        TextView txtUserUniqueName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fields are filled here from the row layout; a view id the layout lacks makes this
            // throw.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The id is the position itself, so it follows the slot and not the user shown in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only position 0 is the header, whatever the data holds; all other positions are rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return VIEW_HEADER;
        else
            return VIEW_ITEM;
    }
}

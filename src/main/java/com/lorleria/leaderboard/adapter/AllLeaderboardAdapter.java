/*
 * Feeds a RecyclerView leaderboard from a growing list of response entries. The first entry is
 * shown as a large header card and every later one as a numbered row. Rows are inflated per view
 * type, then onBindViewHolder fills text, images and follow-button state from the entry at the
 * same position. Follow and profile taps go to one optional listener. After a follow change,
 * updateItem flips the stored flag and redraws that row. Within this class, entries are only added
 * through addItems and are never removed.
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

public class AllLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private Context context;
    /**
     * Entries in display order. Index 0 feeds the header, so list indexes and adapter positions
     * line up one to one.
     */
    private List<GetLeaderBoardsListResponse.AllBean> beans;

    /**
     * May stay null; every click handler checks it and does nothing without it.
     */
    private OnViewClickedListener onViewClickedListener;

    public AllLeaderboardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_HEADER) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself. Any
            // view type other than VIEW_HEADER gets the ranked row layout.
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard_header, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The header also consumes an entry: position 0 reads beans.get(0), so no entry is skipped
        // because of the header.
        final GetLeaderBoardsListResponse.AllBean bean = beans.get(position);

        if (holder instanceof HeaderViewHolder) {
            // Image URLs are built by prefixing the stored file name with the medium-size base
            // URL. The profile picture call also receives userProgress, the cover call does not.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage(), ((HeaderViewHolder) holder).imgUserPic, ((HeaderViewHolder) holder).userProgress);
            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(AppApi.MEDIUM_IMAGE_URL + bean.getUser_coverImage(), ((HeaderViewHolder) holder).imgCover);

            ((HeaderViewHolder) holder).txtName.setText(bean.getUser_fullname());
            ((HeaderViewHolder) holder).txtAddress.setText(bean.getUserProfile_country());
            ((HeaderViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((HeaderViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());

            ((HeaderViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);

            ((HeaderViewHolder) holder).btnFollow.setVisibility(bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID() ? View.GONE : View.VISIBLE);

            // An is_following value of 1 means the logged user already follows this entry; any
            // other value shows the follow label. Both branches set text and background because a
            // recycled holder keeps the previous entry's look.
            if (bean.getIs_following() == 1) {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.following));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.follow));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }

            ((HeaderViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The second argument is the current follow state, read back from the
                        // button text; position is the position at bind time. updateItem takes
                        // both and flips the stored flag.
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((HeaderViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                    }
                }
            });

            ((HeaderViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the logged user's own entry are ignored, so no profile opens for
                    // oneself.
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID() && onViewClickedListener != null) {
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

            // The whole card also opens the profile, with the same self check as rlUserProfile.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID() && onViewClickedListener != null) {
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

        } else if (holder instanceof ItemViewHolder) {
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage(), ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);

            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
            ((ItemViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());

            ((ItemViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);

            // The logged user's own row hides the follow button and widens the karma block's right
            // margin to 45dp; other rows get 15dp with the button visible. For example, at a
            // display density of 2.0, 45dp becomes 90px and 15dp becomes 30px, truncated by the
            // int cast. Both branches set fresh params because a recycled row may still carry the
            // other case's margin.
            if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()), 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);

                ((ItemViewHolder) holder).btnFollow.setVisibility(View.GONE);

            } else {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()), 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);

                ((ItemViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }

            // Follow text and background are reset as in the header branch. The rank set after
            // this is the adapter position plus one, so position 1, the first row under the
            // header, shows 2, and position 3 shows 4.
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
                    if (onViewClickedListener != null) {
                        // Same contract as the header's follow tap: the current state read from
                        // the button text, plus the bound position.
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((ItemViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                    }
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID() && onViewClickedListener != null) {
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

            // The row-wide tap mirrors the rlUserProfile handler, including the self check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID() && onViewClickedListener != null) {
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null instead of throwing. Otherwise it counts every appended
        // entry, header included.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not a particular user entry.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; with an empty list no header is created at all.
        if (position == 0) {
            return VIEW_HEADER;
        } else {
            return VIEW_ITEM;
        }
    }

    /**
     * Appends rather than replaces, so each loaded batch extends the ranking. notifyDataSetChanged
     * rebinds every row, which also refreshes the rank numbers. A null list makes addAll throw
     * NullPointerException.
     */
    public void addItems(List<GetLeaderBoardsListResponse.AllBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Holder for the header card. ButterKnife.bind in the constructor fills the annotated fields
     * before onBindViewHolder uses them.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_user_pic)
        ImageView imgUserPic;
        @BindView(R.id.img_verified)
        ImageView imgVerified;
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

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for ranked rows. Unlike the header, it has txtCount for the rank and llKarma, whose
     * margin changes per row, but no cover image.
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

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Flips the stored follow flag. isFollowing is the state before the tap, so true stores 0 and
     * false stores 1. The loop only acts on the index equal to position, so a position outside the
     * list changes no entry. For a valid position, notifyItemChanged rebinds that row, and its
     * button is redrawn from the new flag.
     */
    public void updateItem(int position, boolean isFollowing) {

        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                beans.get(i).setIs_following(isFollowing ? 0 : 1);
                break;
            }
        }
        notifyItemChanged(position);
    }

}

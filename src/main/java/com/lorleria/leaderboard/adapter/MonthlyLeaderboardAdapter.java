/*
 * Shows the monthly leaderboard in a RecyclerView: position 0 is drawn as a large header card for
 * the first entry, and every later position as a compact ranked row. Entries arrive through
 * addItems and are kept in one list that both row kinds read by adapter position. Taps on a row or
 * its profile area reach an OnViewClickedListener as profile requests, except on the logged-in
 * user's own entry. Follow buttons report the user, the current follow state and the position, and
 * the screen can pass that state back to updateItem to flip the stored flag and redraw the row.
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

public class MonthlyLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read strings and convert dp to pixels.
     */
    private Context context;
    /**
     * Never null after construction. Index 0 is the header entry, so list indexes and adapter
     * positions match one to one.
     */
    private List<GetLeaderBoardsListResponse.MonthlyBean> beans;
    /**
     * May stay null. Every click handler checks it, so taps made before it is set do nothing.
     */
    private OnViewClickedListener onViewClickedListener;

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    public MonthlyLeaderboardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Any type other than VIEW_HEADER gets the ranked row layout.
        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_leaderboard_header, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.raw_leaderboard, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Reads the entry at the adapter position. The header is not an extra slot; it is the
        // first entry itself.
        final GetLeaderBoardsListResponse.MonthlyBean monthlyBean = beans.get(position);

        if (holder instanceof HeaderViewHolder) {

            ((HeaderViewHolder) holder).txtName.setText(monthlyBean.getUser_fullname());
            ((HeaderViewHolder) holder).txtAddress.setText(monthlyBean.getUserProfile_country());
            ((HeaderViewHolder) holder).txtKarma.setText(String.valueOf(monthlyBean.getTotal_karma()));
            ((HeaderViewHolder) holder).txtUserUniqueName.setText(monthlyBean.getUser_unique_name());

            // An is_purchase of 1 shows the verified badge, and any other value hides it. Both
            // branches set visibility because a recycled holder keeps the previous entry's state.
            if (monthlyBean.getIs_purchase() == 1) {
                ((HeaderViewHolder) holder).imgVerified.setVisibility(View.VISIBLE);
            } else {
                ((HeaderViewHolder) holder).imgVerified.setVisibility(View.GONE);
            }

            // Image names from the entry are appended to the medium image base URL. The profile
            // picture is loaded with the progress view; the cover is loaded without one.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + monthlyBean.getUser_profileImage(),
                    ((HeaderViewHolder) holder).imgUserPic, ((HeaderViewHolder) holder).userProgress);

            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(AppApi.MEDIUM_IMAGE_URL + monthlyBean.getUser_coverImage(),
                    ((HeaderViewHolder) holder).imgCover);

            // The follow button is hidden on the logged-in user's own entry.
            if (monthlyBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                ((HeaderViewHolder) holder).btnFollow.setVisibility(View.GONE);
            } else {
                ((HeaderViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }

            // An is_following of 1 shows the following label with the unfollow background; any
            // other value shows the follow label. The follow click handler later reads this label
            // back.
            if (monthlyBean.getIs_following() == 1) {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.following));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.unfollow_button_back);
            } else {
                ((HeaderViewHolder) holder).btnFollow.setText(context.getString(R.string.follow));
                ((HeaderViewHolder) holder).btnFollow.setBackgroundResource(R.drawable.follow_button_back);
            }

            ((HeaderViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's own entry opens no profile.
                    if (monthlyBean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onProfileClicked(monthlyBean.getUser_id());
                        }
                    }
                }
            });

            ((HeaderViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The current follow state comes from the button text, so true means the
                        // label read following when tapped. The position passed is the one
                        // captured at bind time.
                        onViewClickedListener.onFollowClicked(monthlyBean.getUser_id(), ((HeaderViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                    }
                }
            });

            // Tapping anywhere on the card also opens the profile, with the same own-entry rule as
            // rlUserProfile.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monthlyBean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onProfileClicked(monthlyBean.getUser_id());
                        }
                    }
                }
            });

        } else if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).txtUserName.setText(monthlyBean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(monthlyBean.getUserProfile_country());
            ((ItemViewHolder) holder).txtKarma.setText(String.valueOf(monthlyBean.getTotal_karma()));
            ((ItemViewHolder) holder).txtUserUniqueName.setText(monthlyBean.getUser_unique_name());

            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + monthlyBean.getUser_profileImage(),
                    ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);

            if (monthlyBean.getIs_purchase() == 1) {
                ((ItemViewHolder) holder).imgVerified.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).imgVerified.setVisibility(View.GONE);
            }

            // On the user's own row there is no follow button, so the karma block gets a 45 dp
            // right margin; other rows keep the button and get 15 dp. New params are set on every
            // bind, so a recycled row never keeps the other margin.
            if (monthlyBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // applyDimension converts dp to pixels for the screen density. For example, at a
                // density of 2.0, 45 dp becomes 90 px, and the int cast truncates any fraction.
                layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics()), 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);

                ((ItemViewHolder) holder).btnFollow.setVisibility(View.GONE);
            } else {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics()), 0);
                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);

                ((ItemViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }

            // Label and background follow is_following as in the header. After this, the rank is
            // set to getAdapterPosition() + 1, so the row at position 1 shows 2 and the header
            // entry takes rank 1 without a number.
            if (monthlyBean.getIs_following() == 1) {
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
                        // Reports the follow tap the same way as the header, with the button text
                        // deciding the current state.
                        onViewClickedListener.onFollowClicked(monthlyBean.getUser_id(), ((ItemViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                    }
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monthlyBean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onProfileClicked(monthlyBean.getUser_id());
                        }
                    }
                }
            });

            // Tapping anywhere on the row opens the profile, except on the user's own row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monthlyBean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onProfileClicked(monthlyBean.getUser_id());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for an empty list. beans is never null after construction, so the null
        // branch is only a guard.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they name slots, not users.
        return position;
    }

    /**
     * Appends to the current entries rather than replacing them, then redraws everything. The
     * first entry ever added becomes the header.
     */
    public void addItems(List<GetLeaderBoardsListResponse.MonthlyBean> data) {
        beans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * isFollow is the state before the tap, as reported by the follow click handlers, and the
     * stored flag becomes its opposite. For example, isFollow true stores 0, and the row then
     * shows the follow label.
     */
    public void updateItem(int position, boolean isFollow) {

        // The loop changes the entry only when position is in range. An out-of-range position
        // changes nothing, but that position is still notified.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                beans.get(i).setIs_following(!isFollow ? 1 : 0);
                break;
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header, which lets one list serve both layouts.
        if (position == 0) {
            return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }

    /**
     * Views of the header card. ButterKnife.bind fills them from the ids in the annotations.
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

        /**
         * Binding in the constructor makes the fields ready before onBindViewHolder first runs.
         */
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a ranked row. Unlike the header, it has the rank text and the karma block whose
     * margin onBindViewHolder sets.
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a weekly leaderboard in a RecyclerView. The first entry of the list is drawn with a larger
 * header layout, and every later entry gets a compact row with a rank number. Entries are appended
 * through addItems to one backing list, and onBindViewHolder fills each view from the entry at its
 * position, loads images through the app singleton and wires the click handlers. Profile and
 * follow clicks go to the registered listener, and updateItem flips the stored follow flag for one
 * position and redraws it.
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

public class WeeklyLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, read the follow/following strings and convert dp margins to pixels.
     */
    private Context context;
    /**
     * Backing list: index 0 is the header entry and every later index is a ranked row. It is
     * created empty, never replaced, and only appended to by addItems.
     */
    private List<GetLeaderBoardsListResponse.WeeklyBean> beans;

    /**
     * View types handed out by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    /**
     * May stay null; every click handler checks it before forwarding, so clicks that arrive before
     * registration do nothing.
     */
    private OnViewClickedListener onViewClickedListener;

    public WeeklyLeaderboardAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_HEADER gets the row layout. attachToRoot is false because
        // RecyclerView attaches the view itself.
        if (viewType == VIEW_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard_header, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_leaderboard, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both holder kinds read the entry at the same index, so the header shows the user stored
        // at index 0, not a separate summary.
        final GetLeaderBoardsListResponse.WeeklyBean bean = beans.get(position);

        if (holder instanceof HeaderViewHolder) {

            // The image URL is the medium-size base from AppApi with the stored image name
            // appended, and the progress view is handed to the loader along with the target view.
            String imageUrl = AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage();
            LorleRiaApp.getInstance().loadCircularImage(imageUrl, ((HeaderViewHolder) holder).imgUserPic, ((HeaderViewHolder) holder).userProgress);

            ((HeaderViewHolder) holder).txtName.setText(bean.getUser_fullname());
            ((HeaderViewHolder) holder).txtAddress.setText(bean.getUserProfile_country());
            ((HeaderViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((HeaderViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());

            // An is_purchase of exactly 1 shows the verified badge, and any other value hides it
            // with GONE. Both branches set visibility because a reused holder keeps whatever state
            // it had for its previous entry.
            if (bean.getIs_purchase() == 1)
                ((HeaderViewHolder) holder).imgVerified.setVisibility(View.VISIBLE);
            else
                ((HeaderViewHolder) holder).imgVerified.setVisibility(View.GONE);

            // The cover image is loaded from the same medium-size base, without a progress view.
            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(AppApi.MEDIUM_IMAGE_URL + bean.getUser_coverImage(), ((HeaderViewHolder) holder).imgCover);

            // Hides the follow button only on the logged-in user's own entry, matched by user id.
            if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID())
                ((HeaderViewHolder) holder).btnFollow.setVisibility(View.GONE);
            else
                ((HeaderViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);

            // The label and background follow the stored flag. The click handler reads the label
            // back to tell the current state, so the text and the flag have to stay in step.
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
                    // On the user's own entry a profile click is ignored; only other users'
                    // profiles are forwarded.
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

            ((HeaderViewHolder) holder).btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boolean is true when the button currently shows the following label, and
                    // updateItem later turns that into the opposite flag. The position passed is
                    // the one captured when this row was bound.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((HeaderViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                }
            });

            // A click on the whole header opens the profile too, with the same own-user check.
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
            // Rows also get a rank, computed as adapter position plus one, so the first row under
            // the header, at position 1, shows 2.
            String imageUrl = AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage();
            LorleRiaApp.getInstance().loadCircularImage(imageUrl, ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);

            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
            ((ItemViewHolder) holder).txtKarma.setText(String.valueOf(bean.getTotal_karma()));
            ((ItemViewHolder) holder).txtUserUniqueName.setText(String.valueOf(bean.getUser_unique_name()));

            // Like the header, both branches set visibility so that recycled rows don't carry over
            // a stale badge.
            if (bean.getIs_purchase() == 1) {
                ((ItemViewHolder) holder).imgVerified.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).imgVerified.setVisibility(View.GONE);
            }

            // The logged-in user's own row has no follow button, so the karma block gets a wider end margin
            if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                // New params are built in both branches so that a recycled row never keeps the
                // margin from its previous entry.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts 45 dp to pixels for the screen density and truncates the result with
                // the cast; at density 2.0 this gives 90 px.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
                layoutParams.setMargins(0, 0, margin, 0);

                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);
                ((ItemViewHolder) holder).btnFollow.setVisibility(View.GONE);

            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Uses the narrower 15 dp end margin, 30 px at density 2.0, when the follow button
                // is visible.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                layoutParams.setMargins(0, 0, margin, 0);

                ((ItemViewHolder) holder).llKarma.setLayoutParams(layoutParams);
                ((ItemViewHolder) holder).btnFollow.setVisibility(View.VISIBLE);
            }

            // Same label/background rule as the header; the click handler below depends on the
            // label text.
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
                    // Sends the pre-click state, read from the label, together with the captured
                    // position.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onFollowClicked(bean.getUser_id(), ((ItemViewHolder) holder).btnFollow.getText().toString().equals(context.getString(R.string.following)), position);
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Profile clicks on the user's own row are dropped.
                    if (bean.getUser_id() != LorleRiaApp.getInstance().getLoggedUserID()) {
                        if (onViewClickedListener != null)
                            onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole row repeats the profile-click rule of rlUserProfile.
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
        // Counts the header entry as well; an empty list gives 0, so not even the header is drawn.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends instead of replacing, so repeated calls add up. notifyDataSetChanged rebinds every
     * position, header included, and a null argument fails in addAll.
     */
    public void addItems(List<GetLeaderBoardsListResponse.WeeklyBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    // Flips the follow state of the item at the given position
    public void updateItem(int position, boolean isFollowing) {
        // The loop only locates the position. An index outside 0 to size-1 matches nothing and
        // leaves the data unchanged, but notifyItemChanged still runs.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                // isFollowing is the state before the click, so true stores 0 and false stores 1.
                // For example, a click on a button showing the following label passes true, and
                // the entry becomes not-following.
                beans.get(i).setIs_following(isFollowing ? 0 : 1);
                break;
            }
        }
        // Rebinding this one position redraws the button label and background from the updated
        // flag.
        notifyItemChanged(position);
    }

    /**
     * The fields are filled through the matching binding class when the constructor calls
     * ButterKnife.bind, which is why they are package-visible and not private.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        AspectImageView imgCover;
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

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder with the rank text and the karma block whose margin onBindViewHolder adjusts; it
     * is bound the same way as the header.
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

    @Override
    public long getItemId(int position) {
        // The id is simply the position; this adapter never enables stable ids itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is treated as the header, whatever data it holds, and every other
        // position is a row.
        if (position == 0)
            return VIEW_HEADER;
        else
            return VIEW_ITEM;
    }
}

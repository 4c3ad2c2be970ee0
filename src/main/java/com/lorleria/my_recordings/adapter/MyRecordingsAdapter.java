/*
 * Shows the logged-in user's own recordings in a RecyclerView. Each ResultBean in the beans list
 * becomes one row. onBindViewHolder fills the row's text, avatars and karma-user slots, and hands
 * every tap to an optional OnViewClickedListener. addItems, blinkItem, removeItem and updateItem
 * change the list first and then notify the RecyclerView, so the visible rows follow the list's
 * order. getTalksList turns the same list into GetTalksList objects, filling the owner fields from
 * the app singleton's current-user data.
 */
package com.lorleria.my_recordings.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AppApi;
import com.lorleria.server.GetMyTalksResponse;
import com.lorleria.server.GetTalksList;

import java.util.ArrayList;
import java.util.List;

public class MyRecordingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * The index in this list is the adapter position. The constructor sets it to an empty list,
     * and it is mutated in place, never replaced.
     */
    List<GetMyTalksResponse.ResultBean> beans;
    /**
     * May stay null. Every click handler checks it at click time, so rows bound before the setter
     * was called still report to the listener set later.
     */
    private OnViewClickedListener onViewClickedListener;

    public MyRecordingsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView itself; inflating with true
        // would add the view to the parent twice.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_my_recordings, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The bean is captured final for the click handlers below. They keep this bean until the
        // holder is bound again, while positions are read from the holder only when a tap happens.
        final GetMyTalksResponse.ResultBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // The main avatar always shows the logged-in user's picture, not data from the bean,
            // because every row belongs to that user.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + LorleRiaApp.getInstance().getUserProfilePic(), ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtCat.setText(bean.getCategory_name());
            ((ItemViewHolder) holder).txtSubCat.setText(bean.getSub_category_name());
            ((ItemViewHolder) holder).txtAudioTitle.setText(bean.getMusic_title());
            ((ItemViewHolder) holder).txtDuration.setText(LorleRiaApp.getInstance().getLocalTime(bean.getMusic_datetime()));

            // The row has five avatar slots plus a "more" slot. Slots past the last karma user are
            // set to GONE.
            if (bean.getKarma_users() != null && bean.getKarma_users().size() > 0) {
                // Recycled holders may have karma slots hidden from a previous item
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.VISIBLE);
                // The branch is chosen by list size. For example, 3 karma users fill slots one to
                // three and hide four, five and more. Slot one is never hidden inside this block.
                if (bean.getKarma_users().size() == 1) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                } else if (bean.getKarma_users().size() == 2) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                } else if (bean.getKarma_users().size() == 3) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                } else if (bean.getKarma_users().size() == 4) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                } else if (bean.getKarma_users().size() == 5) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(4).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                } else if (bean.getKarma_users().size() > 5) {
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getKarma_users().get(4).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                    ((ItemViewHolder) holder).txtMoreUsers.setText((bean.getKarma_users().size() - 5) + "+");
                }
            } else {
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.INVISIBLE);
            }

            // View.setElevation exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ItemViewHolder) holder).fabVolume.setElevation(5f);
                ((ItemViewHolder) holder).fabRemove.setElevation(5f);
            }

            // The blinking flag is cleared once the animation starts, so later binds of this item
            // do not replay it.
            if (bean.isBlinking()) {
                bean.setBlinking(false);
                // Each pass fades 0 to 1 over 100 ms. With 20 repeats in reverse mode there are 21
                // passes, about 2.1 s in total, and the odd last pass ends fully opaque.
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(100);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(20);
                ((ItemViewHolder) holder).relative.startAnimation(animation);
            }

            ((ItemViewHolder) holder).fabVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // getAdapterPosition is read at tap time, so it reflects removals made
                        // since binding. RecyclerView returns NO_POSITION (-1) for a holder not
                        // currently laid out, and that value is passed on unchanged.
                        onViewClickedListener.onItemClicked(holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).fabRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The music id comes from the bean captured at bind time, while the
                        // position comes from the holder at tap time. The listener gets both so it
                        // can act on the server item and then on the row.
                        onViewClickedListener.onRemoveClicked(bean.getMusic_id(), holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The user's unique id is passed in the userUniqueName parameter, and
                        // isMyRecording is always true here.
                        onViewClickedListener.onSharedClicked(String.valueOf(bean.getMusic_id()), LorleRiaApp.getInstance().getUserUniqueId(), bean.getCategory_name(), bean.getSub_category_name(), true);
                    }
                }
            });

            ((ItemViewHolder) holder).imgEditTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The current title is passed along, so an editor can prefill it.
                        // updateItem is the adapter call that stores a new title at this position.
                        onViewClickedListener.onEditTitleClicked(bean.getMusic_id(), bean.getMusic_title(), holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // All six karma slots, including "more", send the same music id. A tap on
                        // any avatar therefore opens the same per-recording view.
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check is defensive: the constructor always sets beans.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a removal the ids of all later rows shift by one.
        return position;
    }

    /**
     * Appends without removing duplicates and then redraws every row, so calling it twice with the
     * same page shows that page twice.
     */
    public void addItems(List<GetMyTalksResponse.ResultBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void blinkItem(int position) {
        // The loop acts only as a bounds check: the flag is set only when position is between 0
        // and size minus 1. notifyItemChanged then rebinds that row, which starts the blink.
        for (int i = 0; i < beans.size(); i++) {
            if (i == position) {
                beans.get(i).setBlinking(true);
                break;
            }
        }
        notifyItemChanged(position);
    }

    public ArrayList<GetTalksList> getTalksList() {
        // A new list is built on each call, one entry per bean in adapter order, so later edits to
        // it do not touch the adapter.
        ArrayList<GetTalksList> talksLists = new ArrayList<>();
        for (GetMyTalksResponse.ResultBean bean : beans) {
            GetTalksList talksList = new GetTalksList();
            // Owner fields come from the app's current-user data for every entry, because all
            // listed recordings belong to the logged-in user.
            talksList.setUserId(LorleRiaApp.getInstance().getLoggedUserID());
            talksList.setUserName(LorleRiaApp.getInstance().getUserName());
            talksList.setUserCountry(LorleRiaApp.getInstance().getUserCountry());
            talksList.setUserProfilePic(LorleRiaApp.getInstance().getUserProfilePic());
            talksList.setUserCoverPic(LorleRiaApp.getInstance().getUserCoverPic());
            talksList.setCatName(bean.getCategory_name());
            talksList.setSubCatName(bean.getSub_category_name());
            talksList.setFileName(bean.getMusic_file());
            // Follow, favourite and karma-given flags are fixed at 0 for the user's own
            // recordings.
            talksList.setIsFollowing(0);
            talksList.setIsFavourite(0);
            talksList.setIsKarmaGiven(0);
            talksList.setAudioId(bean.getMusic_id());
            talksList.setMyRecording(true);
            talksList.setUserUniqueName(bean.getUser_unique_name());
            talksList.setIsPurchase(bean.getIs_purchase());
            talksLists.add(talksList);
        }
        return talksLists;
    }

    public void removeItem(int position) {
        // List.remove throws IndexOutOfBoundsException when position is outside 0 to size minus 1,
        // and then no notification is sent.
        beans.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their captured beans and click handlers match
        // their new positions. Without this, a later tap could report a stale bean.
        notifyItemRangeChanged(position, beans.size());


        // Removing the last remaining item asks the listener to show its empty state. This check
        // runs after notification, so the list is already empty when the callback runs.
        if (beans.size() == 0) {
            if (onViewClickedListener != null) {
                onViewClickedListener.onSetEmptyView();
            }
        }
    }

    public void updateItem(int position, String musicTitle) {
        // Works the same way as blinkItem: the title is stored in the bean only for a valid
        // position. The following notifyItemChanged rebinds the row so it shows the new title.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                beans.get(position).setMusic_title(musicTitle);
                break;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Fields are package-private, not private, because the binding class assigns them directly.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative) RelativeLayout relative;
        @BindView(R.id.img_user_pic) ImageView imgUserPic;
        @BindView(R.id.user_progress) View userProgress;
        @BindView(R.id.fab_volume) FloatingActionButton fabVolume;
        @BindView(R.id.fab_remove) FloatingActionButton fabRemove;
        @BindView(R.id.txt_cat) TextView txtCat;
        @BindView(R.id.txt_duration) TextView txtDuration;
        @BindView(R.id.txt_audio_title) TextView txtAudioTitle;
        @BindView(R.id.txt_sub_cat) TextView txtSubCat;
        @BindView(R.id.img_share) ImageView imgShare;
        @BindView(R.id.img_edit_title) ImageView imgEditTitle;
        @BindView(R.id.txt_more_users) TextView txtMoreUsers;
        @BindView(R.id.rl_karma_user_more) RelativeLayout rlKarmaUserMore;
        @BindView(R.id.rl_karma_user_one) RelativeLayout rlKarmaUserOne;
        @BindView(R.id.rl_karma_user_two) RelativeLayout rlKarmaUserTwo;
        @BindView(R.id.rl_karma_user_three) RelativeLayout rlKarmaUserThree;
        @BindView(R.id.rl_karma_user_four) RelativeLayout rlKarmaUserFour;
        @BindView(R.id.rl_karma_user_five) RelativeLayout rlKarmaUserFive;
        @BindView(R.id.img_karma_user_one) ImageView imgKarmaUserOne;
        @BindView(R.id.img_karma_user_two) ImageView imgKarmaUserTwo;
        @BindView(R.id.img_karma_user_three) ImageView imgKarmaUserThree;
        @BindView(R.id.img_karma_user_four) ImageView imgKarmaUserFour;
        @BindView(R.id.img_karma_user_five) ImageView imgKarmaUserFive;
        @BindView(R.id.progress_karma_user_one) View progressKarmaUserOne;
        @BindView(R.id.progress_karma_user_two) View progressKarmaUserTwo;
        @BindView(R.id.progress_karma_user_three) View progressKarmaUserThree;
        @BindView(R.id.progress_karma_user_four) View progressKarmaUserFour;
        @BindView(R.id.progress_karma_user_five) View progressKarmaUserFive;
        @BindView(R.id.karma_users) View karmaUsers;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the view-binding class for this holder and fills every @BindView
            // field. A missing id throws here, during onCreateViewHolder. The returned Unbinder is
            // not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks come from the row's View.OnClickListener handlers, so they run on the main thread.
     */
    public interface OnViewClickedListener {
        /**
         * Called from the volume button with the row's position at tap time.
         */
        public void onItemClicked(int pos);

        /**
         * Receives the music id and the position. removeItem is the adapter call that drops that
         * row.
         */
        public void onRemoveClicked(int talkId, int pos);

        /**
         * Parameters arrive in the order shown: music id as a string, the current user's unique
         * id, category, sub-category and a flag that is always true from this adapter.
         */
        public void onSharedClicked(String musicId, String userUniqueName, String category, String subCategory, boolean isMyRecording);

        /**
         * Gets the row position so a caller can pass it back to updateItem.
         */
        public void onEditTitleClicked(int musicId, String musicTitle, int position);

        /**
         * Gets only the music id, whichever karma slot was tapped.
         */
        public void onKarmaUsersClicked(int musicId);

        /**
         * Called by removeItem once the list becomes empty, not by addItems or at construction.
         */
        public void onSetEmptyView();
    }
}

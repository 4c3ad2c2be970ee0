/*
 * Supplies a RecyclerView with music posts held in the beans list, where a null entry stands for a
 * loading row. onCreateViewHolder picks a row layout from getItemViewType. onBindViewHolder fills
 * a post row, shows up to five karma-giver avatars plus a count of the rest, and wires its clicks
 * to the single OnViewClickedListener set through setOnViewClickedListener. The add and remove
 * methods change beans and then send the matching RecyclerView notification. rollBack and
 * updateItem edit one post's favourite or karma state and rebind that row, and getTalksList copies
 * the non-null posts into GetTalksList objects.
 */
package com.lorleria.profile.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AppApi;
import com.lorleria.server.GetProfileResponse;
import com.lorleria.server.GetTalksList;

import java.util.ArrayList;
import java.util.List;

public class FeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KarmaGiversAdapter.OnViewClickedListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They are
     * unrelated to the 0 and 1 codes that rollBack takes.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_LOADING = 2;
    /**
     * Base address that every image name from the data is appended to before loading.
     */
    private static final String PROFILE_IMAGE_URL = AppApi.MEDIUM_IMAGE_URL;
    private Context context;
    /**
     * Backing list for every row, visible to the whole package. A null element renders as a
     * loading row, so code that reads beans must allow for nulls.
     */
    List<GetProfileResponse.ResultBean.MusicListBean> beans;
    /**
     * The only receiver of row events. Every click handler checks it for null, so clicks that
     * happen before it is set are dropped.
     */
    private OnViewClickedListener onViewClickedListener;

    public FeedsAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount and the add methods work before any data
        // arrives.
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_feeds, parent, false));
        } else if (viewType == VIEW_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_loading, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The bean is fetched before the type check. For a loading row it is null, but it is used
        // only inside the ItemViewHolder branch.
        final GetProfileResponse.ResultBean.MusicListBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            // The poster's avatar; its progress view is handed to loadCircularImage along with the
            // image view.
            LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getUser_profileImage(),
                    ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);

            // All karma slots are first made visible, and then the slots beyond the giver count
            // are hidden, because a recycled holder may still carry GONE slots from an earlier
            // post. With 3 givers, slots one to three stay visible and slots four, five and the
            // more slot are hidden. A null or empty list hides the whole container with INVISIBLE,
            // which keeps its space in the layout.
            if (bean.getKarma_users() != null && bean.getKarma_users().size() > 0) {
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.VISIBLE);

                // Slot one is never hidden in this branch, since the list has at least one entry
                // here.
                if (bean.getKarma_users().size() == 1) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                } else if (bean.getKarma_users().size() == 2) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                } else if (bean.getKarma_users().size() == 3) {

                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                } else if (bean.getKarma_users().size() == 4) {

                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                } else if (bean.getKarma_users().size() == 5) {

                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(4).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                } else if (bean.getKarma_users().size() > 5) {

                    // With more than five givers, the first five fill the slots and the more slot
                    // stays visible to show how many remain.
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    // The count text below computes size minus 5 before joining the plus sign, so
                    // 8 givers show "3+". txtMoreUsers is written only here; for five or fewer
                    // givers the more slot is hidden instead.
                    LorleRiaApp.getInstance().loadCircularImage(PROFILE_IMAGE_URL + bean.getKarma_users().get(4).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                    ((ItemViewHolder) holder).txtMoreUsers.setText(bean.getKarma_users().size() - 5 + "+");
                }

            } else {
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.INVISIBLE);
            }

            ((ItemViewHolder) holder).txtCat.setText(bean.getCategory_name());
            ((ItemViewHolder) holder).txtSubCat.setText(bean.getSub_category_name());
            ((ItemViewHolder) holder).txtDuration.setText(LorleRiaApp.getInstance().getLocalTime(bean.getMusic_datetime()));
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_unique_name());
            ((ItemViewHolder) holder).chkFav.setChecked(bean.getIs_favourite() == 1);
            ((ItemViewHolder) holder).chkKarma.setChecked(bean.getIs_karma() == 1);
            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
            // The badge image is loaded on every bind whether or not the badge is visible. Its
            // visibility is set just above and shows only when is_purchase equals 1.
            LorleRiaApp.getInstance().loadImageWithoutProgressFromDrawable(ContextCompat.getDrawable(context, R.drawable.ic_veify_user),
                    ((ItemViewHolder) holder).imgVerified);

            // View.setElevation exists only from API 21 (Lollipop), so older devices skip the
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ItemViewHolder) holder).fabVolume.setElevation(5.0f);
            }

            ((ItemViewHolder) holder).chkFav.setOnClickListener(new View.OnClickListener() {
                // A new listener is attached on every bind and replaces the previous one, so each
                // closure refers to the bean most recently bound to this holder.
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        // The position is read at click time rather than captured at bind, because
                        // the row may have moved since. It is RecyclerView.NO_POSITION (-1) if the
                        // item was removed before layout caught up. The bean takes the new state, so a
                        // later bind keeps it; rollBack restores the old one if the server refuses.
                        bean.setIs_favourite(((ItemViewHolder) holder).chkFav.isChecked() ? 1 : 0);
                        onViewClickedListener.onFavouriteClicked(bean.getMusic_id(),
                                holder.getAdapterPosition(), ((ItemViewHolder) holder).chkFav.isChecked());
                    }
                }
            });

            ((ItemViewHolder) holder).chkKarma.setOnClickListener(new View.OnClickListener() {
                // Unlike the favourite handler, this one does not touch the bean. is_karma and the
                // giver list change only when updateItem or rollBack is called for this position.
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaClicked(bean.getMusic_id(),
                                holder.getAdapterPosition(), ((ItemViewHolder) holder).chkKarma.isChecked());
                    }
                }
            });

            ((ItemViewHolder) holder).imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        // The id is passed as a string here. The last argument is true when the
                        // post's user id equals the logged-in user's id.
                        onViewClickedListener.onSharedClicked(String.valueOf(bean.getMusic_id())
                                , bean.getUser_unique_name(), bean.getCategory_name(), bean.getSub_category_name(),
                                bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
                    }
                }
            });

            ((ItemViewHolder) holder).fabVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        // Only the adapter position at click time is reported; no post data
                        // travels with this event.
                        onViewClickedListener.onItemClicked(holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        // Reports the poster's user id rather than a position.
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserOne.setOnClickListener(new View.OnClickListener() {
                // All five avatar slots and the more slot send the same event with the post's id.
                // A tap anywhere in the karma row therefore reports the post, not an individual
                // giver.
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });
            ((ItemViewHolder) holder).rlKarmaUserMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                    }
                }
            });
        }
    }

    /**
     * Appends the items and redraws everything with notifyDataSetChanged, whereas
     * addItemsWithNotifyItemInserted reports only the inserted range.
     */
    public void addItems(List<GetProfileResponse.ResultBean.MusicListBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null bean at a position marks the loading row. This is where that convention becomes a
        // view type.
        return beans.get(position) == null ? VIEW_LOADING : VIEW_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public void onKarmaUsersClicked(int audioId) {
        if (onViewClickedListener != null) {
            onViewClickedListener.onKarmaUsersClicked(audioId);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Events the host receives from rows. Position arguments are adapter positions read at click
     * time, and the boolean arguments carry the checkbox state after the click.
     */
    public interface OnViewClickedListener {
        void onFavouriteClicked(int audioId, int position, boolean isFavourite);

        void onKarmaClicked(int audioId, int position, boolean isKarmaGiven);

        void onSharedClicked(String audioId, String userName, String categoryName, String subCategoryName, boolean isMyRecording);

        void onItemClicked(int position);

        void onProfileClicked(int userId);

        void onKarmaUsersClicked(int audioId);
    }

    /**********
     * Feeds
     **********/

    public ArrayList<GetTalksList> getTalksList() {
        // Builds one GetTalksList per non-null bean, in list order. Loading placeholders are
        // skipped, so indexes in the result match adapter positions only up to the first null
        // entry.
        ArrayList<GetTalksList> getTalksLists = new ArrayList<>();

        for (GetProfileResponse.ResultBean.MusicListBean musicListBean : beans) {

            if (musicListBean != null) {
                GetTalksList list = new GetTalksList();
                list.setUserId(musicListBean.getUser_id());
                list.setUserName(musicListBean.getUser_fullname());
                list.setUserUniqueName(musicListBean.getUser_unique_name());
                list.setUserCountry(musicListBean.getUserProfile_country());
                list.setUserProfilePic(musicListBean.getUser_profileImage());
                list.setUserCoverPic(musicListBean.getUser_coverImage());
                list.setCatName(musicListBean.getCategory_name());
                list.setSubCatName(musicListBean.getSub_category_name());
                list.setFileName(musicListBean.getMusic_file());
                // isFollowing is always set to 1, whatever the bean holds.
                list.setIsFollowing(1);
                list.setIsFavourite(musicListBean.getIs_favourite());
                list.setIsKarmaGiven(musicListBean.getIs_karma());
                list.setAudioId(musicListBean.getMusic_id());
                // myRecording uses the same logged-in user comparison as the share click.
                list.setMyRecording(musicListBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
                list.setIsPurchase(musicListBean.getIs_purchase());
                getTalksLists.add(list);
            }

        }
        return getTalksLists;
    }

    /**
     * viewType 0 restores the favourite flag and 1 restores the karma flag, each to the opposite
     * of isChecked. For example, rollBack(3, 0, true) sets bean 3's is_favourite to 0. Any other
     * viewType changes no data but still rebinds the row.
     */
    public void rollBack(int position, int viewType, boolean isChecked) {
        // The loop only acts when position is a valid index. An out-of-range position leaves the
        // data untouched, but notifyItemChanged is still sent.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                if (viewType == 0) {
                    beans.get(i).setIs_favourite(!isChecked ? 1 : 0);
                } else if (viewType == 1) {
                    beans.get(i).setIs_karma(!isChecked ? 1 : 0);
                }
                break;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Brings one post's giver list in line with the logged-in user's karma state, then rebinds
     * that row. When isChecked is false, it removes the first giver whose id matches the logged-in
     * user and clears is_karma. When isChecked is true, it appends a giver built from the
     * logged-in user's id and profile picture and sets is_karma to 1, without checking for an
     * existing entry, so two calls with true list the user twice.
     */
    public void updateItem(int position, boolean isChecked) {
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                if (!isChecked) {
                    List<GetProfileResponse.ResultBean.KarmaUserBean> karmaUserBeans;
                    karmaUserBeans = beans.get(i).getKarma_users();
                    for (GetProfileResponse.ResultBean.KarmaUserBean karmaUserBean : karmaUserBeans) {
                        if (karmaUserBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                            // The break right after the removal matters: continuing the for-each
                            // after removing would make the iterator throw
                            // ConcurrentModificationException.
                            karmaUserBeans.remove(karmaUserBean);
                            break;
                        }
                    }
                    // is_karma is cleared even when no matching giver was found.
                    beans.get(i).setIs_karma(0);
                } else {

                    List<GetProfileResponse.ResultBean.KarmaUserBean> karmaUserBeans;
                    karmaUserBeans = beans.get(i).getKarma_users();
                    // A missing or empty list is replaced by a fresh one, and setKarma_users below
                    // stores it back on the bean, so the next bind reads the list that was appended to.
                    if (karmaUserBeans == null || karmaUserBeans.size() == 0) {
                        karmaUserBeans = new ArrayList<>();
                    }
                    GetProfileResponse.ResultBean.KarmaUserBean user = new GetProfileResponse.ResultBean.KarmaUserBean();
                    user.setUser_id(LorleRiaApp.getInstance().getLoggedUserID());
                    user.setUser_profileImage(LorleRiaApp.getInstance().getUserProfilePic());

                    karmaUserBeans.add(user);

                    beans.get(i).setKarma_users(karmaUserBeans);

                    beans.get(i).setIs_karma(1);
                }

                break;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Appends one bean, which may be null to add a loading row, and reports the insert at the new
     * last index. With 10 items before the call, the new item is inserted at position 10.
     */
    public void addSingleItemWithNotifyItemInserted(GetProfileResponse.ResultBean.MusicListBean bean) {
        beans.add(bean);
        notifyItemInserted(beans.size() - 1);

    }

    public void addItemsWithNotifyItemInserted(ArrayList<GetProfileResponse.ResultBean.MusicListBean> bean) {
        // The start index is taken before addAll. With 10 items and 5 added, the reported range is
        // positions 10 to 14.
        int position = beans.size();
        beans.addAll(bean);
        notifyItemRangeInserted(position, bean.size());
    }

    public void removeSingleItemWithNotifyItemRemoved() {
        // Drops the last entry; the list must not be empty. After removal the size equals the
        // removed index: from 11 items, index 10 goes and notifyItemRemoved(10) is sent.
        beans.remove(beans.size() - 1);
        notifyItemRemoved(beans.size());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_verified)
        ImageView imgVerified;

        @BindView(R.id.img_user_pic)
        ImageView imgUserPic;

        @BindView(R.id.user_progress)
        View userProgress;

        @BindView(R.id.fab_volume)
        FloatingActionButton fabVolume;

        @BindView(R.id.rl_user_profile)
        RelativeLayout rlUserProfile;

        @BindView(R.id.txt_cat)
        TextView txtCat;

        @BindView(R.id.txt_duration)
        TextView txtDuration;

        @BindView(R.id.txt_sub_cat)
        TextView txtSubCat;

        @BindView(R.id.txt_user_name)
        TextView txtUserName;

        @BindView(R.id.chk_karma)
        CheckBox chkKarma;

        @BindView(R.id.chk_fav)
        CheckBox chkFav;

        @BindView(R.id.img_share)
        ImageView imgShare;

        @BindView(R.id.txt_more_users)
        TextView txtMoreUsers;

        @BindView(R.id.rl_karma_user_more)
        RelativeLayout rlKarmaUserMore;

        @BindView(R.id.rl_karma_user_one)
        RelativeLayout rlKarmaUserOne;

        @BindView(R.id.rl_karma_user_two)
        RelativeLayout rlKarmaUserTwo;

        @BindView(R.id.rl_karma_user_three)
        RelativeLayout rlKarmaUserThree;

        @BindView(R.id.rl_karma_user_four)
        RelativeLayout rlKarmaUserFour;

        @BindView(R.id.rl_karma_user_five)
        RelativeLayout rlKarmaUserFive;

        @BindView(R.id.img_karma_user_one)
        ImageView imgKarmaUserOne;

        @BindView(R.id.img_karma_user_two)
        ImageView imgKarmaUserTwo;

        @BindView(R.id.img_karma_user_three)
        ImageView imgKarmaUserThree;

        @BindView(R.id.img_karma_user_four)
        ImageView imgKarmaUserFour;

        @BindView(R.id.img_karma_user_five)
        ImageView imgKarmaUserFive;

        @BindView(R.id.progress_karma_user_one)
        View progressKarmaUserOne;

        @BindView(R.id.progress_karma_user_two)
        View progressKarmaUserTwo;

        @BindView(R.id.progress_karma_user_three)
        View progressKarmaUserThree;

        @BindView(R.id.progress_karma_user_four)
        View progressKarmaUserFour;

        @BindView(R.id.progress_karma_user_five)
        View progressKarmaUserFive;

        @BindView(R.id.karma_users)
        View karmaUsers;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the loading row. It needs no fields because onBindViewHolder sets nothing on it.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

}

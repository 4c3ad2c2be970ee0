/*
 * Feeds a RecyclerView with the music posts of another user's profile, one inflated row per
 * MusicListBean held in beans. onBindViewHolder copies a bean into its ItemViewHolder, loads the
 * poster's avatar and up to five karma givers' avatars, and wires clicks to the single
 * OnViewClickedListener, passing the bean's music id and the holder's current adapter position.
 * Outcomes come back through updateItem and rollBack, which edit the bean at a position and rebind
 * only that row. addItems only appends, and getTalksList exports the current beans in order as
 * GetTalksList objects.
 */
package com.lorleria.other_user_profile.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.lorleria.server.GetOtherUserProfileResponse;
import com.lorleria.server.GetTalksList;

import java.util.ArrayList;
import java.util.List;

public class OtherUserFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Prefix joined directly to every profile image name bound below, for both the poster and the
     * karma givers.
     */
    private static final String BASE_URL_MEDIUM = AppApi.MEDIUM_IMAGE_URL;

    private Context context;
    /**
     * Read once from the isTablet boolean resource, so it follows the resource qualifiers of the
     * context given at construction.
     */
    private final boolean tabletSize;
    /**
     * Single receiver for every row's clicks; null until set, and each click handler checks it, so
     * clicks before setOnViewClickedListener are ignored.
     */
    private OnViewClickedListener onViewClickedListener;

    /**
     * Row data in display order; the positions given to rollBack and updateItem index into this
     * list. Starts empty and grows only through addItems.
     */
    private List<GetOtherUserProfileResponse.ResultBean.MusicListBean> beans;

    public OtherUserFeedsAdapter(Context context) {
        this.context = context;
        tabletSize = context.getResources().getBoolean(R.bool.isTablet);
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_other_user_feeds, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the listeners set below read and change this bean; each bind
        // replaces the previous listeners, so a recycled holder never acts on an earlier bean.
        final GetOtherUserProfileResponse.ResultBean.MusicListBean bean = beans.get(position);
        // Always true here, since onCreateViewHolder creates only ItemViewHolder.
        if (holder instanceof ItemViewHolder) {
            // The favourite and karma boxes are checked only when their bean flag equals 1, so any
            // other value shows unchecked, and both are hidden on the logged-in user's own posts.
            LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getUser_profileImage(),
                    ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtCat.setText(bean.getCategory_name());
            ((ItemViewHolder) holder).txtSubCat.setText(bean.getSub_category_name());
            ((ItemViewHolder) holder).txtDuration.setText(LorleRiaApp.getInstance().getLocalTime(bean.getMusic_datetime()));
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_unique_name());
            ((ItemViewHolder) holder).chkFav.setChecked(bean.getIs_favourite() == 1);
            ((ItemViewHolder) holder).chkKarma.setChecked(bean.getIs_karma() == 1);
            ((ItemViewHolder) holder).chkFav.setVisibility(bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID() ? View.GONE : View.VISIBLE);
            ((ItemViewHolder) holder).chkKarma.setVisibility(bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID() ? View.GONE : View.VISIBLE);

            // With no karma givers, whether the list is null or empty, the whole strip turns
            // INVISIBLE and keeps its space in the row; otherwise every slot is first shown and
            // each size branch below hides the slots it does not fill. Slot one is never hidden
            // here.
            if (bean.getKarma_users() != null && bean.getKarma_users().size() > 0) {
                // Recycled holders may have karma slots hidden from a previous item
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.VISIBLE);
                // Sizes one to five hide every slot past the count plus the overflow slot, and
                // load one avatar per filled slot from list index 0 upward; the overflow text is
                // not rewritten, but its slot stays hidden.
                if (bean.getKarma_users().size() == 1) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                } else if (bean.getKarma_users().size() == 2) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                } else if (bean.getKarma_users().size() == 3) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                } else if (bean.getKarma_users().size() == 4) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                } else if (bean.getKarma_users().size() == 5) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(4).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                } else if (bean.getKarma_users().size() > 5) {
                    // More than five: all five slots show the first five givers and the overflow
                    // label counts the rest, e.g. 8 givers gives 8 - 5 = 3, shown as "3+".
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(0).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(1).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(2).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(3).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_URL_MEDIUM + bean.getKarma_users().get(4).getUser_profileImage(),
                            ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                    ((ItemViewHolder) holder).txtMoreUsers.setText(((bean.getKarma_users().size() - 5)) + "+");
                }
            } else {
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.INVISIBLE);
            }

            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);

            // View.setElevation exists only from Lollipop (API 21), so older devices skip it; the
            // value is in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ItemViewHolder) holder).fabVolume.setElevation(5);
            }

            ((ItemViewHolder) holder).chkFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // CheckBox toggles itself before onClick runs, so isChecked is the new
                        // state. The bean takes it too, so a later bind keeps it; rollBack restores
                        // the old state if the server refuses.
                        bean.setIs_favourite(((ItemViewHolder) holder).chkFav.isChecked() ? 1 : 0);
                        // The position is read from getAdapterPosition at click time, so it
                        // reflects the row's place when tapped rather than when it was bound.
                        onViewClickedListener.onFavouriteClicked(bean.getMusic_id(), holder.getAdapterPosition(), ((ItemViewHolder) holder).chkFav.isChecked());
                    }
                }
            });

            ((ItemViewHolder) holder).imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // Passes the id as text, plus whether the post is the logged-in user's
                        // own, the same test that hides the favourite and karma boxes.
                        onViewClickedListener.onSharedClicked(String.valueOf(bean.getMusic_id()),bean.getUser_unique_name(),
                                bean.getCategory_name(),bean.getSub_category_name(), bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
                    }
                }
            });

            ((ItemViewHolder) holder).chkKarma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // Unlike the favourite box, the bean's karma flag is not set here; in this
                        // adapter it changes only through updateItem or rollBack.
                        onViewClickedListener.onKarmaClicked(bean.getMusic_id(), holder.getAdapterPosition(), ((ItemViewHolder) holder).chkKarma.isChecked());
                    }
                }
            });

            ((ItemViewHolder) holder).fabVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
                        // The volume button reports only the adapter position, which can be
                        // matched against getTalksList because that list keeps the same order as
                        // beans.
                        onViewClickedListener.onItemClicked(holder.getAdapterPosition());
                    }
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserOne.setOnClickListener(new View.OnClickListener() {
                // All six karma slots, the overflow one included, send the same music id, so the
                // listener cannot tell which avatar was tapped.
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null) {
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
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends after the existing rows rather than replacing them, then redraws every row because
     * notifyDataSetChanged gives no range; adding the same page twice shows those posts twice.
     */
    public void addItems(List<GetOtherUserProfileResponse.ResultBean.MusicListBean> items) {
        beans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Builds a new GetTalksList per bean in beans order, so index i of the result matches adapter
     * position i. The result is empty when no items have been added.
     */
    public ArrayList<GetTalksList> getTalksList() {
        ArrayList<GetTalksList> addTalks = new ArrayList<>();
        for (GetOtherUserProfileResponse.ResultBean.MusicListBean musicFeedsBean : beans) {
            GetTalksList talksList = new GetTalksList();
            talksList.setUserId(musicFeedsBean.getUser_id());
            talksList.setUserName(musicFeedsBean.getUser_fullname());
            talksList.setUserCountry(musicFeedsBean.getUserProfile_country());
            talksList.setUserProfilePic(musicFeedsBean.getUser_profileImage());
            talksList.setUserCoverPic(musicFeedsBean.getUser_coverImage());
            talksList.setCatName(musicFeedsBean.getCategory_name());
            talksList.setSubCatName(musicFeedsBean.getSub_category_name());
            talksList.setFileName(musicFeedsBean.getMusic_file());
            talksList.setIsFollowing(musicFeedsBean.getIs_following());
            talksList.setIsFavourite(musicFeedsBean.getIs_favourite());
            talksList.setIsKarmaGiven(musicFeedsBean.getIs_karma());
            talksList.setAudioId(musicFeedsBean.getMusic_id());
            // True only when the post's user id equals the logged-in user's id, the same rule the
            // row uses to hide its favourite and karma boxes.
            talksList.setMyRecording(musicFeedsBean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID());
            talksList.setUserUniqueName(musicFeedsBean.getUser_unique_name());
            talksList.setIsPurchase(musicFeedsBean.getIs_purchase());

            addTalks.add(talksList);
        }
        return addTalks;
    }

    /**
     * Undoes a toggle at position: changedValue 0 targets the favourite flag, 1 targets the karma
     * flag, and any other value changes nothing but still rebinds. The flag is set to the opposite
     * of isChecked, e.g. a failed favourite with isChecked true stores 0.
     */
    public void rollBack(int position, int changedValue, boolean isChecked) {
        // The scan acts only when position lies within 0..size-1; an out-of-range position changes
        // no bean.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                if (changedValue == 0) { //Favourite
                    beans.get(i).setIs_favourite(!isChecked ? 1 : 0);
                } else if (changedValue == 1) {
                    beans.get(i).setIs_karma(!isChecked ? 1 : 0);
                }
                break;
            }
        }
        // Rebinding redraws the checkbox from the restored flag, reversing the box's own toggle.
        notifyItemChanged(position);
    }

    /**
     * Applies a karma change to the row at position: false removes the logged-in user from its
     * givers and clears is_karma, and true appends that user with their profile picture and sets
     * is_karma to 1. The row then rebinds so the avatar strip and the overflow count are
     * recomputed. Out-of-range positions change nothing.
     */
    public void updateItem(int position, boolean isKarma) {
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                if (!isKarma) {
                    List<GetOtherUserProfileResponse.ResultBean.MusicListBean.KarmaUserBean> karmaUserBeans = beans.get(i).getKarma_users();

                    // Only the first entry with the logged-in user's id is removed; removing
                    // inside the for-each works only because the loop breaks at once, before the
                    // iterator advances again.
                    for (GetOtherUserProfileResponse.ResultBean.MusicListBean.KarmaUserBean karmaUserModel : karmaUserBeans) {
                        if (karmaUserModel.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                            karmaUserBeans.remove(karmaUserModel);
                            break;
                        }
                    }
                    beans.get(i).setIs_karma(0);
                } else {
                    List<GetOtherUserProfileResponse.ResultBean.MusicListBean.KarmaUserBean> karmaUserBeans = beans.get(i).getKarma_users();
                    // A null or empty list is replaced by a fresh one, which setKarma_users then
                    // stores on the bean; a non-empty list is appended to in place.
                    if (karmaUserBeans == null || karmaUserBeans.size() == 0) {
                        karmaUserBeans = new ArrayList<>();
                    }
                    // The new entry carries only the user id and the profile image, the two fields
                    // read by the removal above and by the avatar strip.
                    GetOtherUserProfileResponse.ResultBean.MusicListBean.KarmaUserBean karmaUserModel = new GetOtherUserProfileResponse.ResultBean.MusicListBean.KarmaUserBean();
                    karmaUserModel.setUser_id(LorleRiaApp.getInstance().getLoggedUserID());
                    karmaUserModel.setUser_profileImage(LorleRiaApp.getInstance().getUserProfilePic());
                    // Added at the end, so when five or more givers are already present the new
                    // avatar lands past slot five and only raises the overflow count, e.g. 5
                    // becomes 6 and shows "1+".
                    karmaUserBeans.add(karmaUserModel);
                    beans.get(i).setKarma_users(karmaUserBeans);
                    beans.get(i).setIs_karma(1);
                }
                break;
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows shift and does not identify a post.
        return position;
    }

    /**
     * Callbacks for row clicks; positions come from getAdapterPosition at click time, and ids are
     * the bean's music id.
     */
    public interface OnViewClickedListener {
        /**
         * isChecked is the box state after the tap, which the bean already holds as is_favourite.
         */
        void onFavouriteClicked(int id, int position, boolean isChecked);

        /**
         * isChecked is the box state after the tap; the bean's is_karma keeps its old value until
         * updateItem or rollBack changes it.
         */
        void onKarmaClicked(int id, int position, boolean isChecked);

        /**
         * isMyRecording is true when the post's user is the logged-in user.
         */
        void onSharedClicked(String audioId,String musicAuthor,String catName,String subCatName,boolean isMyRecording);

        void onItemClicked(int position);

        void onKarmaUsersClicked(int musicId);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; its fields are
     * filled by OtherUserFeedsAdapter$ItemViewHolder_ViewBinding and read directly by
     * onBindViewHolder.
     */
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
            // Runs the binding constructor for this holder, which throws if any bound id is
            // missing from the row layout; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}

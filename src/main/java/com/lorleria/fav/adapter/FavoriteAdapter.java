/*
 * Shows favourite recordings in a RecyclerView, one raw_fav row per result bean, and forwards taps
 * inside a row to an OnViewClickedListener. onBindViewHolder fills a row from the bean at its
 * position, including up to five karma-giver avatars plus an overflow count, and its click
 * handlers read the holder's adapter position at click time. The beans list is the shared state:
 * addItems appends to it, removeItem, updateItem and rollBack edit it in place and notify the
 * view, and getTalksList converts it in order into playback entries. Taps are ignored while no
 * listener is set.
 */
package com.lorleria.fav.adapter;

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
import com.lorleria.server.GetFavouriteListResponse;
import com.lorleria.server.GetTalksList;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Prefix joined directly to each profile image name from the server to form the URL that is
     * loaded into the circular avatars.
     */
    private static final String BASE_USER_URL = AppApi.MEDIUM_IMAGE_URL;

    /**
     * Used only to get a LayoutInflater when creating rows.
     */
    private Context context;

    /**
     * Backing data in display order; list index equals adapter position. It starts empty, is
     * package-visible, and is changed only through the methods below within this class.
     */
    List<GetFavouriteListResponse.ResultBean> beans;
    /**
     * Optional receiver for all row actions; every click handler checks it for null first.
     */
    private OnViewClickedListener onViewClickedListener;

    public FavoriteAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * May be called at any time, because click handlers read this field when a click happens
     * rather than when the row was bound.
     */
    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; attachToRoot is false so RecyclerView adds the
        // view itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_fav, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check; get throws if the position is outside the list.
        final GetFavouriteListResponse.ResultBean bean = beans.get(position);
        // Only ItemViewHolder is ever created, so this check always passes here but keeps the
        // casts below valid.
        if (holder instanceof ItemViewHolder) {
            // The progress view is passed with the image so the loader can handle it while the
            // avatar loads.
            LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getUser_profileImage(), ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_unique_name());
            ((ItemViewHolder) holder).txtCat.setText(bean.getCategory_name());
            ((ItemViewHolder) holder).txtSubCat.setText(bean.getSub_category_name());
            ((ItemViewHolder) holder).txtDuration.setText(LorleRiaApp.getInstance().getLocalTime(bean.getMusic_datetime()));
            ((ItemViewHolder) holder).chkKarma.setChecked(bean.getIs_karma() == 1);
            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);

            // A null or empty karma list skips straight to the else branch, which makes the strip
            // INVISIBLE, so it still takes up its space.
            if (bean.getKarma_users() != null && bean.getKarma_users().size() > 0) {
                // Recycled holders may have karma slots hidden from a previous item
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.VISIBLE);
                // Each branch hides the slots beyond the list size. For example, three users hide
                // slots four, five and the overflow slot and load avatars into slots one to three.
                // Slot one is never hidden inside this block.
                if (bean.getKarma_users().size() == 1) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserTwo.setVisibility(View.GONE);

                    // Only slot one's image is loaded; images left in hidden slots from an earlier
                    // binding stay in those views but are not shown.
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);

                } else if (bean.getKarma_users().size() == 2) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserThree.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    // The index into karma_users matches the slot number minus one, for both the
                    // image and its progress view.
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);

                } else if (bean.getKarma_users().size() == 3) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFour.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);

                } else if (bean.getKarma_users().size() == 4) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rlKarmaUserFive.setVisibility(View.GONE);

                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                } else if (bean.getKarma_users().size() == 5) {
                    ((ItemViewHolder) holder).rlKarmaUserMore.setVisibility(View.GONE);

                    // Exactly five fills every slot but hides the overflow slot, which only shows
                    // when there are more than five.
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(4).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);
                } else if (bean.getKarma_users().size() > 5) {
                    // With more than five users, the first five avatars are shown and every slot
                    // stays visible, including the overflow slot left visible by the reset above.
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(0).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserOne, ((ItemViewHolder) holder).progressKarmaUserOne);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(1).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserTwo, ((ItemViewHolder) holder).progressKarmaUserTwo);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(2).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserThree, ((ItemViewHolder) holder).progressKarmaUserThree);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(3).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFour, ((ItemViewHolder) holder).progressKarmaUserFour);
                    LorleRiaApp.getInstance().loadCircularImage(BASE_USER_URL + bean.getKarma_users().get(4).getUser_profileImage(), ((ItemViewHolder) holder).imgKarmaUserFive, ((ItemViewHolder) holder).progressKarmaUserFive);

                    ((ItemViewHolder) holder).txtMoreUsers.setText(bean.getKarma_users().size() - 5 + "+");
                }

            } else {
                ((ItemViewHolder) holder).karmaUsers.setVisibility(View.INVISIBLE);
            }


            // setElevation exists only from API 21, so older devices keep the button's default;
            // the value is in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ItemViewHolder) holder).fabVolume.setElevation(5);
                ((ItemViewHolder) holder).fabRemove.setElevation(5);
            }

            ((ItemViewHolder) holder).fabVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects removals made since
                    // binding, and it can be RecyclerView.NO_POSITION while a layout update is
                    // pending.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onItemClicked(holder.getAdapterPosition());
                }
            });

            ((ItemViewHolder) holder).fabRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The music id comes from the bean captured at bind time, while the position
                    // is looked up live; a later removeItem call should use that position.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onRemoveClicked(bean.getMusic_id(), holder.getAdapterPosition());
                }
            });

            ((ItemViewHolder) holder).imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument is always false here, whatever the recording's owner.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onSharedClicked(String.valueOf(bean.getMusic_id()), bean.getUser_unique_name(), bean.getCategory_name(), bean.getSub_category_name(), false);
                }
            });

            ((ItemViewHolder) holder).chkKarma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked gives the
                    // new state the user asked for. The listener can later call updateItem to
                    // apply it or rollBack to undo it.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaClicked(bean.getMusic_id(), holder.getAdapterPosition(), ((ItemViewHolder) holder).chkKarma.isChecked());
                }
            });

            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses refuser_id, the recording owner's id, rather than an id from the karma
                    // list.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onProfileClicked(bean.getRefuser_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All five avatar slots and the overflow slot report the same music id, so any
                    // tap on the strip opens the same karma-user request.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });

            ((ItemViewHolder) holder).rlKarmaUserMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(bean.getMusic_id());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list field has been set to null instead of throwing.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends after the existing items without checking for duplicates, so passing the same page
     * twice shows it twice. A null argument throws from addAll.
     */
    public void addItems(List<GetFavouriteListResponse.ResultBean> beans) {
        this.beans.addAll(beans);

        // Rebinds every row, not just the added range.
        notifyDataSetChanged();
    }

    /**
     * Removes by index; an index outside the list throws before any notification.
     */
    public void removeItem(int position) {
        beans.remove(position);
        // Notifying the removal lets RecyclerView animate it. The range-changed call then rebinds
        // the rows from that position on, so their captured beans match the shifted list.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());

        // Only the removal that empties the list triggers the empty-view callback; adding items
        // back does not undo anything done there.
        if (beans.size() == 0)
            if (onViewClickedListener != null) {
                onViewClickedListener.onSetEmptyView();
            }
    }

    /**
     * Restores the karma flag opposite to the state that was attempted. For example, isKarmaGiven
     * true sets is_karma to 0 and false sets it to 1. The karma_users list is left unchanged.
     */
    public void rollBack(int position, boolean isKarmaGiven) {
        // Scans for the matching index instead of indexing directly, so an out-of-range position
        // changes nothing rather than throwing.
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                beans.get(i).setIs_karma(isKarmaGiven ? 0 : 1);
                break;
            }
        }
        // Called even when no item matched, which makes RecyclerView rebind that position if it
        // exists.
        notifyItemChanged(position);
    }

    /**
     * Applies a karma change for the logged-in user to the item at position: it removes their
     * entry and sets is_karma to 0, or appends an entry and sets is_karma to 1. The row then
     * rebinds so the avatar strip and overflow count reflect the new list.
     */
    public void updateItem(int position, boolean isKarmaGiven) {
        for (int i = 0; i <= beans.size() - 1; i++) {
            if (i == position) {
                if (!isKarmaGiven) {
                    // Finds the logged-in user's entry by user id and removes only the first
                    // match.
                    for (GetFavouriteListResponse.ResultBean.KarmaUserBean bean : beans.get(i).getKarma_users()) {
                        if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID()) {
                            beans.get(i).getKarma_users().remove(bean);
                            // Leaving the loop right after the remove avoids iterating further
                            // over the list that was just changed.
                            break;
                        }
                    }

                    beans.get(i).setIs_karma(0);
                    break;
                } else {
                    List<GetFavouriteListResponse.ResultBean.KarmaUserBean> karmaUserBeans = beans.get(i).getKarma_users();
                    // A null list, or an empty one, is replaced with a fresh ArrayList, which is
                    // then stored back on the bean below.
                    if (karmaUserBeans == null || karmaUserBeans.size() == 0)
                        karmaUserBeans = new ArrayList<>();

                    // The new entry carries only the user id and the profile picture name, which
                    // is all that binding and the removal lookup above read.
                    GetFavouriteListResponse.ResultBean.KarmaUserBean bean = new GetFavouriteListResponse.ResultBean.KarmaUserBean();
                    bean.setUser_id(LorleRiaApp.getInstance().getLoggedUserID());
                    bean.setUser_profileImage(LorleRiaApp.getInstance().getUserProfilePic());

                    // Appended at the end, so with five users already present the count becomes
                    // six and the row shows "1+" instead of a fifth slot change.
                    karmaUserBeans.add(bean);

                    // Storing the list back is what makes a newly created list visible on the
                    // bean; for an existing list it is the same object.
                    beans.get(i).setKarma_users(karmaUserBeans);

                    beans.get(i).setIs_karma(1);
                    break;
                }
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Builds a new list with one entry per bean in the same order, so an adapter position from
     * onItemClicked indexes the matching entry.
     */
    public ArrayList<GetTalksList> getTalksList() {
        ArrayList<GetTalksList> talksList = new ArrayList<>();
        for (GetFavouriteListResponse.ResultBean bean : beans) {
            GetTalksList item = new GetTalksList();
            item.setUserId(bean.getRefuser_id());
            item.setUserName(bean.getUser_fullname());
            item.setUserCountry(bean.getUserProfile_country());
            item.setUserProfilePic(bean.getUser_profileImage());
            item.setUserCoverPic(bean.getUser_coverImage());
            item.setCatName(bean.getCategory_name());
            item.setSubCatName(bean.getSub_category_name());
            item.setFileName(bean.getMusic_file());
            item.setIsFollowing(bean.getIs_following());
            // Set to 1 for every entry regardless of the bean's data.
            item.setIsFavourite(1);
            item.setIsKarmaGiven(bean.getIs_karma());
            item.setAudioId(bean.getMusic_id());
            item.setUserUniqueName(bean.getUser_unique_name());
            // Marks an entry as the user's own when the recording owner's id equals the logged-in
            // user id.
            item.setMyRecording(bean.getRefuser_id() == LorleRiaApp.getInstance().getLoggedUserID());
            item.setIsPurchase(bean.getIs_purchase());

            talksList.add(item);
        }

        return talksList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // removed.
        return position;
    }

    /**
     * Callbacks for row actions; positions come from the holder at click time, and onSetEmptyView
     * is called only by removeItem when the list becomes empty.
     */
    public interface OnViewClickedListener {
        void onItemClicked(int position);

        void onRemoveClicked(int musicId, int position);

        void onSharedClicked(String musicId, String name, String category, String subCat, boolean isMyRec);

        void onKarmaClicked(int musicId, int position, boolean isChecked);

        void onProfileClicked(int userId);

        void onKarmaUsersClicked(int musicId);

        void onSetEmptyView();
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to the adapter
     * that created it.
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
        @BindView(R.id.fab_remove)
        FloatingActionButton fabRemove;
        @BindView(R.id.txt_user_name)
        TextView txtUserName;
        @BindView(R.id.txt_cat)
        TextView txtCat;
        @BindView(R.id.txt_duration)
        TextView txtDuration;
        @BindView(R.id.txt_sub_cat)
        TextView txtSubCat;
        @BindView(R.id.chk_karma)
        CheckBox chkKarma;
        @BindView(R.id.rl_user_profile)
        RelativeLayout rlUserProfile;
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

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the matching binding class. It
            // has to run in the constructor because onBindViewHolder uses the fields directly and
            // they are null until then.
            ButterKnife.bind(this, view);
        }
    }
}

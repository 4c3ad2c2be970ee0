/*
 * Binds a list of follower records to raw_followers rows. Each row shows the user's picture, full
 * name, country, karma, unique name and a verified badge. Tapping either the profile area or the
 * whole row reports that user's id to the registered listener. Items are only added through
 * addItems, which appends and redraws the whole list.
 */
package com.lorleria.followers.adapter;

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
import com.lorleria.server.GetFollowersListResponse;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null, because the constructor creates it empty and it is only appended to.
     */
    private List<GetFollowersListResponse.ResultBean> beans;
    private Context context;
    /**
     * May be null, or set after rows are bound; it is read at click time, so a listener set later
     * still receives clicks.
     */
    private OnViewClickedListener onViewClickedListener;

    public FollowersAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_followers, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetFollowersListResponse.ResultBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            // The picture URL is the base image URL followed by the record's image path, and the
            // progress view is handed to the loader together with the image view.
            LorleRiaApp.getInstance().loadCircularImage(AppApi.ORIGINAL_IMAGE_URL + bean.getUser_profileImage(), ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
            ((ItemViewHolder) holder).txtKarma.setText(String.valueOf(bean.getKarma()));
            ((ItemViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());
            ((ItemViewHolder) holder).imgVerified.setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onProfileClicked(bean.getUser_id());
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; since items are only appended, an existing item keeps its
        // id.
        return position;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItems(List<GetFollowersListResponse.ResultBean> listItems) {
        // New records go after any existing ones; a null list throws from addAll, and an empty one
        // only triggers a redraw.
        beans.addAll(listItems);
        notifyDataSetChanged();
    }

    /**
     * Receives the user_id of the tapped follower.
     */
    public interface OnViewClickedListener {
        void onProfileClicked(int id);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.txt_karma)
        TextView txtKarma;
        @BindView(R.id.rl_user_profile)
        RelativeLayout rlUserProfile;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView so that onBindViewHolder can use them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }
}

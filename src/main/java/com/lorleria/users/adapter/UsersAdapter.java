package com.lorleria.users.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.GetUserListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user search, in the raw_karms_users row layout. Items are only appended through
 * addItems.
 */
public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<GetUserListResponse.ResultBean> beans;

    private OnViewClickedListener onViewClickedListener;

    public UsersAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_karms_users, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetUserListResponse.ResultBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            LorleRiaApp.getInstance()
                    .loadCircularImage(("https://cdn.example/uploads/medium/" + bean.getUser_profileImage()),
                            ((ItemViewHolder) holder).imgUserPic, ((ItemViewHolder) holder).userProgress);
            ((ItemViewHolder) holder).txtUserName.setText(bean.getUser_fullname());
            ((ItemViewHolder) holder).txtUserCountry.setText(bean.getUserProfile_country());
            ((ItemViewHolder) holder).txtUserUniqueName.setText(bean.getUser_unique_name());
            ((ItemViewHolder) holder).imgVerified
                    .setVisibility(bean.getIs_purchase() == 1 ? View.VISIBLE : View.GONE);
            ((ItemViewHolder) holder).rlUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logged-in user's own profile is not opened
                    if (bean.getUser_id() == LorleRiaApp.getInstance().getLoggedUserID())
                        return;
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

    public void addItems(List<GetUserListResponse.ResultBean> results) {
        beans.addAll(results);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlUserProfile;

        ImageView imgVerified;

        TextView txtUserUniqueName;

        ImageView imgUserPic;

        View userProgress;

        TextView txtUserName;

        TextView txtUserCountry;

        ItemViewHolder(View itemView) {
            super(itemView);
            rlUserProfile = itemView.findViewById(R.id.rl_user_profile);
            imgVerified = itemView.findViewById(R.id.img_verified);
            txtUserUniqueName = itemView.findViewById(R.id.txt_user_unique_name);
            imgUserPic = itemView.findViewById(R.id.img_user_pic);
            userProgress = itemView.findViewById(R.id.user_progress);
            txtUserName = itemView.findViewById(R.id.txt_user_name);
            txtUserCountry = itemView.findViewById(R.id.txt_user_country);
        }
    }

    /**
     * Implemented by the fragment to open another user's profile.
     */
    public interface OnViewClickedListener {
        void onProfileClicked(int userId);
    }
}

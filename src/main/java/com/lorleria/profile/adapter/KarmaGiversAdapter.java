/*
 * Shows karma-giving users as circular profile images in a RecyclerView. Rows come only from
 * addItems, which appends users and refreshes the whole list. onBindViewHolder loads each image
 * from the medium image base URL joined with the user's image path, and attaches a row click
 * handler. Every row click passes the same musicId, set at construction, to the optional listener
 * rather than identifying the tapped user.
 */
package com.lorleria.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AppApi;
import com.lorleria.server.GetProfileResponse;

import java.util.ArrayList;
import java.util.List;

public class KarmaGiversAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int musicId;
    private OnViewClickedListener onViewClickedListener;
    private Context context;
    private boolean tabletSize;
    List<GetProfileResponse.ResultBean.KarmaUserBean> beans;

    public KarmaGiversAdapter(Context context, int musicId) {
        this.context = context;
        this.musicId = musicId;

        // When context is null, tabletSize keeps its default of false.
        if (context != null)
            tabletSize = context.getResources().getBoolean(R.bool.isTablet);

        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_karma_givers, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        GetProfileResponse.ResultBean.KarmaUserBean bean = beans.get(position);

        if (viewHolder instanceof ItemViewHolder) {

            LorleRiaApp.getInstance().loadCircularImage(AppApi.MEDIUM_IMAGE_URL + bean.getUser_profileImage(), ((ItemViewHolder) viewHolder).imgKarmaUserOne, null);
            ((ItemViewHolder) viewHolder).rlKarmaUserOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still gets
                    // clicks, and clicks are ignored while it is null.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onKarmaUsersClicked(musicId);
                }
            });
        }
    }

    public void addItems(List<GetProfileResponse.ResultBean.KarmaUserBean> users) {
        // Appends without replacing, so passing the same users twice shows them twice.
        // notifyDataSetChanged rebinds every row, not just the new ones.
        beans.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the third row has id 2.
        return position;
    }

    /**
     * ButterKnife.bind fills both fields through KarmaGiversAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_karma_user_one)
        RelativeLayout rlKarmaUserOne;

        @BindView(R.id.img_karma_user_one)
        ImageView imgKarmaUserOne;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implementations receive the adapter's musicId, not a user.
     */
    public interface OnViewClickedListener {
        public void onKarmaUsersClicked(int musicId);
    }
}

/*
 * Shows alert results in a RecyclerView, where a null entry in the list stands for a loading row.
 * getItemViewType picks the row kind from whether the entry is null, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills alert rows with a title, a description, and
 * an icon and tint chosen by the alert type. The add and remove methods change the shared list and
 * send the matching change notice, so views stay in step with it. A tap passes the alert's type
 * and reference id to the listener, if one is set.
 */
package com.lorleria.alert.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;
import com.lorleria.server.GetAlertsResponse;

import java.util.ArrayList;
import java.util.List;

import static com.lorleria.app.AppConstants.ACTIVE;
import static com.lorleria.app.AppConstants.DISABLE_REPORT;
import static com.lorleria.app.AppConstants.FOLLOWING;
import static com.lorleria.app.AppConstants.FREEZE;
import static com.lorleria.app.AppConstants.KARMA;
import static com.lorleria.app.AppConstants.LEADERBOARD;
import static com.lorleria.app.AppConstants.MUSIC;
import static com.lorleria.app.AppConstants.RELEASED;
import static com.lorleria.app.AppConstants.REPORTED;
import static com.lorleria.app.AppConstants.STRIKE;
import static com.lorleria.app.AppConstants.SUSPENDED;

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind codes returned by getItemViewType and received back in onCreateViewHolder.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_LOADING = 2;
    private ArrayList<GetAlertsResponse.ResultBean> beans;
    private Context context;
    private OnViewClickedListener onViewClickedListener;

    public AlertAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_alerts, parent, false));
        } else if (viewType == VIEW_LOADING) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_loading, parent, false));
        }
        // getItemViewType returns only VIEW_ITEM or VIEW_LOADING, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // bean is null for a loading row, but it is used only in the ItemViewHolder branch, and
        // that holder is made only for non-null entries.
        final GetAlertsResponse.ResultBean bean = beans.get(position);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.txtTitle.setText(bean.getNotification_title());

            // For karma alerts the description names the first giver and counts the rest. With
            // three karma users it passes the first user's name, 3 - 1 = 2, and the music title;
            // with one user it passes just the name and title. A null or empty list falls back to
            // the generic earned-karma text.
            if (bean.getType().equalsIgnoreCase(KARMA)) {
                if (bean.getKarma_users() != null && bean.getKarma_users().size() > 0) {
                    String desc = "";
                    if (bean.getKarma_users().size() > 1) {
                        desc = context.getString(R.string.karma_given_users, bean.getKarma_users().get(0).getUser_fullname(), bean.getKarma_users().size() - 1, bean.getMusic_title());
                    } else {
                        desc = context.getString(R.string.karma_given_user, bean.getKarma_users().get(0).getUser_fullname(), bean.getMusic_title());
                    }
                    holder.txtDesc.setText(desc);
                } else {
                    holder.txtDesc.setText(context.getString(R.string.earned_karma));
                }
            } else {
                holder.txtDesc.setText(bean.getMessage());
            }

            // Types are compared ignoring case, so "Karma" from the server still matches KARMA.
            if (bean.getType().equalsIgnoreCase(KARMA)) {
                holder.fabAlert.setImageResource(R.drawable.ic_like_filled_512dp);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.pink)));
            } else if (bean.getType().equalsIgnoreCase(FOLLOWING)) {
                holder.fabAlert.setImageResource(R.drawable.ic_following);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange)));
            } else if (bean.getType().equalsIgnoreCase(LEADERBOARD)) {
                holder.fabAlert.setImageResource(R.drawable.ic_leaderboards_512dp);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple)));
            } else if (bean.getType().equalsIgnoreCase(MUSIC)) {
                holder.fabAlert.setImageResource(R.drawable.ic_volume_512dp);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
            } else if (bean.getType().equalsIgnoreCase(STRIKE) || bean.getType().equalsIgnoreCase(FREEZE) || bean.getType().equalsIgnoreCase(DISABLE_REPORT) || bean.getType().equalsIgnoreCase(ACTIVE) || bean.getType().equalsIgnoreCase(SUSPENDED) || bean.getType().equalsIgnoreCase(REPORTED)) {
                holder.fabAlert.setImageResource(R.drawable.ic_issue);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
            } else if (bean.getType().equalsIgnoreCase(RELEASED)) {
                holder.fabAlert.setImageResource(R.drawable.ic_issue);
                holder.fabAlert.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
            }

            // setElevation exists only from API 21 (Lollipop), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.fabAlert.setElevation(5f);

            // The listener field is read at click time, so a listener set after binding still gets
            // taps. bean is the entry captured at this bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null)
                        onViewClickedListener.onItemClicked(bean.getType(), bean.getTypeRefId());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row.
        return beans.get(position) == null ? VIEW_LOADING : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor, so the null check only guards against a later
        // reassignment.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends and redraws the whole list, unlike the ranged inserts below.
     */
    public void addItems(List<GetAlertsResponse.ResultBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Accepts null, which adds a loading row at the end. The insert notice points at the new last
     * index.
     */
    public void addSingleItemWithNotifyItemInserted(GetAlertsResponse.ResultBean bean) {
        this.beans.add(bean);
        notifyItemInserted(this.beans.size() - 1);
    }

    /**
     * Notifies only the appended range. With 10 existing entries and 5 new ones, startIndex is 10
     * and the count is 15 - 10 = 5.
     */
    public void addItemsWithNotifyItemInserted(ArrayList<GetAlertsResponse.ResultBean> beans) {
        int startIndex = this.beans.size();
        this.beans.addAll(beans);
        notifyItemRangeInserted(startIndex, this.beans.size() - startIndex);
    }

    /**
     * Removes the last entry, such as a null loading row. On an empty list the position is -1 and
     * remove throws IndexOutOfBoundsException.
     */
    public void removeSingleItemWithNotifyItemRemoved() {
        int position = beans.size() - 1;
        beans.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its three fields are filled by ButterKnife.bind through the generated binding class, and
     * they are null after unbind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fab_alert)
        FloatingActionButton fabAlert;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_desc)
        TextView txtDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped alert's type string and its reference id, as taken from the bean.
     */
    public interface OnViewClickedListener {
        void onItemClicked(String type, int typeRefId);
    }
}

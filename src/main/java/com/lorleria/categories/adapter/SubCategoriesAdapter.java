package com.lorleria.categories.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.GetCategoriesListResponse.ResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Recyclerview Adapter that is nested in {@link CategoriesAdapter}
 * to show subcategories for each category and passes item click events to its listener.
 */

public class SubCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ResultBean.SubCategoryBean> beans;
    private OnViewClickedListener onViewClickedListener;
    private boolean isRecording;

    /**
     * Ids equal positions, so an item's id changes when items before it are added.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * isRecording fixes the fab icon, its tint and the flag passed to the listener for every item
     * of this adapter.
     */
    public SubCategoriesAdapter(Context context, boolean isRecording) {
        this.context = context;
        this.isRecording = isRecording;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_sub_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultBean.SubCategoryBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtTitle.setText(bean.getSub_category_name());
            // Load the subcategory icon from the server
            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(bean.getSub_category_icon(), itemViewHolder.imgIcon);

            // Handle fab click for each Item view.
            // Fab icon and colour depend on whether the adapter is for recording.
            itemViewHolder.fabVolume.setImageResource(isRecording ? R.drawable.ic_mic : R.drawable.ic_volume);
            // Red tint marks recording and green marks playback, matching the icon chosen above.
            itemViewHolder.fabVolume.setBackgroundTintList(isRecording ? ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)) :
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
            // Set elevation of fab on api 21+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemViewHolder.fabVolume.setElevation(5f);
            }
            // The lambda captures this bind's bean; each bind replaces the listener, so a recycled
            // holder reports its current item.
            itemViewHolder.fabVolume.setOnClickListener(v -> {
                if (onViewClickedListener != null) {
                    onViewClickedListener.onItemClicked(bean, isRecording);
                }
            });

            // Item click is handled the same way as the fab click
            holder.itemView.setOnClickListener(v -> {
                if (onViewClickedListener != null) {
                    onViewClickedListener.onItemClicked(bean, isRecording);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * @param subCategoriesList : New list to fill RecyclerView adapter
     */
    public void addItems(List<ResultBean.SubCategoryBean> subCategoriesList) {
        // Appends to the current list without clearing it; a null list throws
        // NullPointerException.
        this.beans.addAll(subCategoriesList);
        notifyDataSetChanged();
    }

    /**
     * Custom view holder for Each Recyclerview item - subcategory
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.fab_volume)
        FloatingActionButton fabVolume;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the bound fields; a missing or mistyped view throws IllegalStateException
            // here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Interface to handle onClick event for subcategories item click.
     */
    public interface OnViewClickedListener {
        void onItemClicked(ResultBean.SubCategoryBean subCategoryBean, boolean isRecording);
    }
}

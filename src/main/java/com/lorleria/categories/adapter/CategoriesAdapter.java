/*
 * Shows categories as rows with a name, a background colour, an icon and an expandable nested list
 * of subcategories. Each bind gives the row a new SubCategoriesAdapter and registers this adapter
 * as its listener. A subcategory tap therefore passes up through onItemClicked, which finds the
 * owning category and forwards both beans to the outer listener. The expanded flag lives on each
 * ResultBean, so it outlasts view recycling, and isRecording is passed down to every nested
 * adapter unchanged.
 */
package com.lorleria.categories.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.GetCategoriesListResponse.ResultBean;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The Recyclerview Adapter that takes a List of categories and shows items in Recyclerview with
 * expandable item views holding their subcategories.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubCategoriesAdapter.OnViewClickedListener {
    private Context context;
    private List<ResultBean> beans;
    private OnViewClickedListener onViewClickedListener;
    private boolean isRecording; // Flag to determine whether the adapter is for recording or not

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they mark list slots rather than categories; because addItems
        // only appends, the ids of earlier rows stay the same.
        return position;
    }

    public CategoriesAdapter(Context context, boolean isRecording) {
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
        // The row is inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches it itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txtCat.setText(bean.getCategory_name());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // value such as "#3F51B5" works but a malformed colour stops the bind.
            itemViewHolder.rlBack.setBackgroundColor(Color.parseColor(bean.getCategory_color()));
            LorleRiaApp.getInstance().loadImageWithoutProgressFromServer(bean.getCategory_icon(), itemViewHolder.img);
            // A fresh nested adapter on every bind means a recycled row never keeps the previous
            // category's subcategories; the listener is set before the items are added.
            SubCategoriesAdapter subCategoriesAdapter = new SubCategoriesAdapter(
                    context, isRecording);
            itemViewHolder.recyclerView.setAdapter(subCategoriesAdapter);
            subCategoriesAdapter.setOnViewClickedListener(this);
            subCategoriesAdapter.addItems(bean.getSub_category());
            // A recycled holder shows this bean's expanded state, not the one it held before.
            itemViewHolder.expandableLayout.setExpanded(bean.isExpanded(), false);
            itemViewHolder.imgArrow.setImageResource(bean.isExpanded() ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);

            // Handle Adapter item click to expand layout
            holder.itemView.setOnClickListener(v -> {
                // The flag flips first so the arrow below reads the new state; for example, a
                // collapsed bean becomes expanded, the layout animates open and the arrow points
                // down.
                bean.setExpanded(!bean.isExpanded());
                itemViewHolder.expandableLayout.toggle(true);
                itemViewHolder.imgArrow.setImageResource(bean.isExpanded() ? R.drawable.ic_down_arrow : R.drawable.ic_right_arrow);
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * @param categoriesList : New List of items to add in existing beans
     */
    public void addItems(List<ResultBean> categoriesList) {
        // Appends without replacing, so passing the same list twice shows each category twice, and
        // a null list makes addAll throw.
        this.beans.addAll(categoriesList);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(ResultBean.SubCategoryBean subCategoryBean, boolean isRecording) {
        // With no listener set, subcategory taps are dropped.
        if (onViewClickedListener != null) {
            // Reports the category that owns the tapped subcategory.
            for (ResultBean bean : beans)
                if (bean.getCategory_id() == subCategoryBean.getRefcategory_id())
                    onViewClickedListener.onItemClicked(bean, subCategoryBean, isRecording);
        }
    }

    /**
     * Class to handle Item view items.
     * Initialize Recyclerview with subcategories
     * {@link SubCategoriesAdapter}
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_cat)
        TextView txtCat;
        @BindView(R.id.rl_back)
        RelativeLayout rlBack;
        @BindView(R.id.img_arrow)
        ImageView imgArrow;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.expandableLayout)
        ExpandableLayout expandableLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields, which the next two lines need.
            ButterKnife.bind(this, itemView);
            // The layout manager and divider are set once per holder, not per bind, so dividers do
            // not pile up when the holder is recycled.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Interface to handle onClick event for subcategories item click in parent Recycleview item
     */
    public interface OnViewClickedListener {
        /**
         * resultBean is the category whose id matched the tapped subcategory's refcategory_id.
         */
        void onItemClicked(ResultBean resultBean, ResultBean.SubCategoryBean subCategoryBean, boolean isRecording);
    }
}

/*
 * Shows a full-screen, title-less dialog with two groups of radio buttons, one for sort order and
 * one for category, plus OK and cancel buttons. Setters store the initial sort type, the category,
 * the labels and the listeners, and onCreate applies them once, so they must be set before the
 * dialog is first shown. Each radio click handler unchecks the other buttons in its group, which
 * keeps at most one choice per group. The getters read the current choice back as label text or
 * category string.
 */
package com.lorleria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

public class SortDialog extends Dialog {

    /**
     * The sort group. Clicks go through selectSortType, which leaves at most one of these checked.
     */
    private RadioButton rbRecent, rbOldest, rbMostKarma, rbLeastKarma;
    /**
     * The category group. Clicks go through the private setCategoryType(int), which leaves at most
     * one of these checked.
     */
    private RadioButton rbHealthyEating, rbFitness, rbWork, rbStudy, rbChores, rbGob;

    private TextView txtTitle;
    private ImageView imgIcon;
    private int icon;
    private String title;

    private String negativeBtnTxt;
    private String positiveBtnTxt;
    /**
     * Compared with the sort buttons' visible label text, so it must equal that text exactly to
     * select a button.
     */
    private String sortType;
    /**
     * Compared with the category string resources rather than with the button labels.
     */
    private String categoryType;
    private View.OnClickListener okListener = null, cancelListener = null;

    private Context context;

    public SortDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SortDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SortDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.sort_dialog);


        txtTitle = findViewById(R.id.txt_title);
        imgIcon = findViewById(R.id.img_icon);
        TextView txtOk = findViewById(R.id.txt_ok);
        TextView txtCancel = findViewById(R.id.txt_cancel);

        rbRecent = findViewById(R.id.rb_recent);
        rbOldest = findViewById(R.id.rb_oldest);
        rbMostKarma = findViewById(R.id.rb_most_karma);
        rbLeastKarma = findViewById(R.id.rb_least_karma);

        rbHealthyEating = findViewById(R.id.rb_healthy_eating);
        rbFitness = findViewById(R.id.rb_fitness);
        rbWork = findViewById(R.id.rb_work);
        rbStudy = findViewById(R.id.rb_study);
        rbChores = findViewById(R.id.rb_chores);
        rbGob = findViewById(R.id.rb_gob);



        txtTitle.setText(title);
        imgIcon.setImageResource(icon);

        if(positiveBtnTxt != null && !positiveBtnTxt.isEmpty()){
            txtOk.setText(positiveBtnTxt);
        }

        if(negativeBtnTxt != null && !negativeBtnTxt.isEmpty()){
            txtCancel.setText(negativeBtnTxt);
        }

        txtOk.setOnClickListener(okListener);
        txtCancel.setOnClickListener(cancelListener);

        // A button is checked only if its label equals sortType. For example, a sortType equal to
        // rbOldest's label checks rbOldest and clears the other three, while a value that matches
        // no label clears all four. A null sortType skips this block and keeps the layout's
        // initial state.
        if(sortType != null){
            rbRecent.setChecked(sortType.equals(rbRecent.getText().toString()));
            rbOldest.setChecked(sortType.equals(rbOldest.getText().toString()));
            rbMostKarma.setChecked(sortType.equals(rbMostKarma.getText().toString()));
            rbLeastKarma.setChecked(sortType.equals(rbLeastKarma.getText().toString()));
        }

        // Uses the same matching as the sort group, but against string resources, so the buttons'
        // displayed text is not what is compared here.
        if(categoryType != null){
            rbHealthyEating.setChecked(categoryType.equals(context.getString(R.string.healthy_eating)));
            rbFitness.setChecked(categoryType.equals(context.getString(R.string.fitness)));
            rbWork.setChecked(categoryType.equals(context.getString(R.string.work)));
            rbStudy.setChecked(categoryType.equals(context.getString(R.string.study)));
            rbChores.setChecked(categoryType.equals(context.getString(R.string.chores)));
            rbGob.setChecked(categoryType.equals(context.getString(R.string.getting_out_of_bed)));
        }

        // Single selection within each group is enforced here: each click passes that button's id
        // to its group's helper.
        rbRecent.setOnClickListener(view -> {
            selectSortType(R.id.rb_recent);
        });

        rbOldest.setOnClickListener(view -> {
            selectSortType(R.id.rb_oldest);
        });

        rbMostKarma.setOnClickListener(view -> {
            selectSortType(R.id.rb_most_karma);
        });

        rbLeastKarma.setOnClickListener(view -> {
            selectSortType(R.id.rb_least_karma);
        });

        rbHealthyEating.setOnClickListener(view -> {
            setCategoryType(R.id.rb_healthy_eating);
        });

        rbFitness.setOnClickListener(view -> {
            setCategoryType(R.id.rb_fitness);
        });

        rbWork.setOnClickListener(view -> {
            setCategoryType(R.id.rb_work);
        });

        rbStudy.setOnClickListener(view -> {
            setCategoryType(R.id.rb_study);
        });

        rbChores.setOnClickListener(view -> {
            setCategoryType(R.id.rb_chores);
        });

        rbGob.setOnClickListener(view -> {
            setCategoryType(R.id.rb_gob);
        });

    }

    /**
     * Checks the button whose id matches and unchecks the rest. For example, R.id.rb_oldest leaves
     * only rbOldest checked, and an id outside the group unchecks all four.
     */
    private void selectSortType(int id){
        rbRecent.setChecked(id == R.id.rb_recent);
        rbOldest.setChecked(id == R.id.rb_oldest);
        rbMostKarma.setChecked(id == R.id.rb_most_karma);
        rbLeastKarma.setChecked(id == R.id.rb_least_karma);
    }

    /**
     * Works like selectSortType for the six category buttons. This private overload takes a view
     * id, while the public setCategoryType(String) only stores the initial value for onCreate.
     */
    private void setCategoryType(int id){
        rbHealthyEating.setChecked(id == R.id.rb_healthy_eating);
        rbFitness.setChecked(id == R.id.rb_fitness);
        rbWork.setChecked(id == R.id.rb_work);
        rbStudy.setChecked(id == R.id.rb_study);
        rbChores.setChecked(id == R.id.rb_chores);
        rbGob.setChecked(id == R.id.rb_gob);
    }

    /**
     * True if any of the six category buttons is checked. It needs onCreate to have run, because
     * the button fields are null before that.
     */
    public boolean isCategorySelected(){
        return rbHealthyEating.isChecked() || rbFitness.isChecked() || rbWork.isChecked() || rbStudy.isChecked() || rbChores.isChecked() || rbGob.isChecked();
    }

    /**
     * Returns the label text of the first checked button in the order recent, oldest, most karma,
     * least karma, or null if none is checked. The result has the same form that setSortType
     * compares against.
     */
    public String getSelectedSortType(){
        String selectedSortType = null;
        if(rbRecent.isChecked()){
            selectedSortType = rbRecent.getText().toString();
        }else if(rbOldest.isChecked()){
            selectedSortType = rbOldest.getText().toString();
        }else if(rbMostKarma.isChecked()){
            selectedSortType = rbMostKarma.getText().toString();
        }else if(rbLeastKarma.isChecked()){
            selectedSortType = rbLeastKarma.getText().toString();
        }
        return selectedSortType;
    }

    /**
     * Returns the string resource for the checked category rather than the button's text, checking
     * in declaration order, or null when none is checked. This matches what
     * setCategoryType(String) compares against.
     */
    public String getSelectedCategoryType(){
        String selectedCategoryType = null;
        if(rbHealthyEating.isChecked()){
            selectedCategoryType = context.getString(R.string.healthy_eating);
        }else if(rbFitness.isChecked()){
            selectedCategoryType = context.getString(R.string.fitness);
        }else if(rbWork.isChecked()){
            selectedCategoryType = context.getString(R.string.work);
        }else if(rbStudy.isChecked()){
            selectedCategoryType = context.getString(R.string.study);
        }else if(rbChores.isChecked()){
            selectedCategoryType = context.getString(R.string.chores);
        }else if(rbGob.isChecked()){
            selectedCategoryType = context.getString(R.string.getting_out_of_bed);
        }
        return selectedCategoryType;
    }

    public boolean isRecent(){
        return rbRecent.isChecked();
    }

    public boolean isOldest(){
        return rbOldest.isChecked();
    }

    public boolean isMostKarma(){
        return rbMostKarma.isChecked();
    }

    public boolean isLeastKarma(){
        return rbLeastKarma.isChecked();
    }


    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Read only in onCreate. A null value leaves the sort buttons as the layout defines them.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNegativeBtnTxt(String negativeBtnTxt) {
        this.negativeBtnTxt = negativeBtnTxt;
    }

    public void setPositiveBtnTxt(String positiveBtnTxt) {
        this.positiveBtnTxt = positiveBtnTxt;
    }

    /**
     * Dismisses the dialog if it is showing, then stores the listener. onCreate attaches it, so
     * call this before the first show.
     */
    public void setOkListener(View.OnClickListener okListener) {
        this.dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.dismiss();
        this.cancelListener = cancelListener;
    }

}

/*
 * Wires each view field of a MyRecordingsAdapter.ItemViewHolder to the matching view in its row
 * layout, and can later clear those fields again. The constructor looks up every id under the
 * given root view and stores the result on the holder. If any required view is missing or has the
 * wrong class, it fails at once. unbind sets the same fields to null and may run only once. The
 * field list must stay in step with the @BindView fields declared in ItemViewHolder, since each
 * assignment writes one of them directly.
 */
package com.lorleria.my_recordings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.R;

/**
 * ButterKnife.bind(holder, view) finds this class at runtime by the holder's class name plus the
 * _ViewBinding suffix. The class name and this two-argument constructor must therefore keep this
 * exact form.
 */
public class MyRecordingsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder from construction until unbind. A null value means the bindings have
     * already been cleared.
     */
    private MyRecordingsAdapter.ItemViewHolder target;

    public MyRecordingsAdapter$ItemViewHolder_ViewBinding(MyRecordingsAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the subtree of source for the id. The quoted field description goes
        // into the exception message if the view is absent, and the AsType form also casts to the
        // given class, failing if the view is another type.
        target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
        // The untyped lookup returns a plain View, which matches the holder fields declared as
        // View for the progress indicators and the karma container.
        target.userProgress = Utils.findRequiredView(source, R.id.user_progress, "field 'userProgress'");
        target.fabVolume = Utils.findRequiredViewAsType(source, R.id.fab_volume, "field 'fabVolume'", FloatingActionButton.class);
        target.fabRemove = Utils.findRequiredViewAsType(source, R.id.fab_remove, "field 'fabRemove'", FloatingActionButton.class);
        target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
        target.txtAudioTitle = Utils.findRequiredViewAsType(source, R.id.txt_audio_title, "field 'txtAudioTitle'", TextView.class);
        target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.imgEditTitle = Utils.findRequiredViewAsType(source, R.id.img_edit_title, "field 'imgEditTitle'", ImageView.class);
        target.txtMoreUsers = Utils.findRequiredViewAsType(source, R.id.txt_more_users, "field 'txtMoreUsers'", TextView.class);
        target.rlKarmaUserMore = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_more, "field 'rlKarmaUserMore'", RelativeLayout.class);
        target.rlKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_one, "field 'rlKarmaUserOne'", RelativeLayout.class);
        target.rlKarmaUserTwo = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_two, "field 'rlKarmaUserTwo'", RelativeLayout.class);
        target.rlKarmaUserThree = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_three, "field 'rlKarmaUserThree'", RelativeLayout.class);
        target.rlKarmaUserFour = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_four, "field 'rlKarmaUserFour'", RelativeLayout.class);
        target.rlKarmaUserFive = Utils.findRequiredViewAsType(source, R.id.rl_karma_user_five, "field 'rlKarmaUserFive'", RelativeLayout.class);
        target.imgKarmaUserOne = Utils.findRequiredViewAsType(source, R.id.img_karma_user_one, "field 'imgKarmaUserOne'", ImageView.class);
        target.imgKarmaUserTwo = Utils.findRequiredViewAsType(source, R.id.img_karma_user_two, "field 'imgKarmaUserTwo'", ImageView.class);
        target.imgKarmaUserThree = Utils.findRequiredViewAsType(source, R.id.img_karma_user_three, "field 'imgKarmaUserThree'", ImageView.class);
        target.imgKarmaUserFour = Utils.findRequiredViewAsType(source, R.id.img_karma_user_four, "field 'imgKarmaUserFour'", ImageView.class);
        target.imgKarmaUserFive = Utils.findRequiredViewAsType(source, R.id.img_karma_user_five, "field 'imgKarmaUserFive'", ImageView.class);
        target.progressKarmaUserOne = Utils.findRequiredView(source, R.id.progress_karma_user_one, "field 'progressKarmaUserOne'");
        target.progressKarmaUserTwo = Utils.findRequiredView(source, R.id.progress_karma_user_two, "field 'progressKarmaUserTwo'");
        target.progressKarmaUserThree = Utils.findRequiredView(source, R.id.progress_karma_user_three, "field 'progressKarmaUserThree'");
        target.progressKarmaUserFour = Utils.findRequiredView(source, R.id.progress_karma_user_four, "field 'progressKarmaUserFour'");
        target.progressKarmaUserFive = Utils.findRequiredView(source, R.id.progress_karma_user_five, "field 'progressKarmaUserFive'");
        target.karmaUsers = Utils.findRequiredView(source, R.id.karma_users, "field 'karmaUsers'");
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyRecordingsAdapter.ItemViewHolder target = this.target;
        // A second call throws instead of doing nothing, so a double release shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so this object is marked released even though
        // the holder's fields are cleared below.
        this.target = null;

        // Nulling each field lets the row's views be garbage collected even while the holder
        // object stays reachable.
        target.imgUserPic = null;
        target.userProgress = null;
        target.fabVolume = null;
        target.fabRemove = null;
        target.txtCat = null;
        target.txtDuration = null;
        target.txtAudioTitle = null;
        target.txtSubCat = null;
        target.imgShare = null;
        target.imgEditTitle = null;
        target.txtMoreUsers = null;
        target.rlKarmaUserMore = null;
        target.rlKarmaUserOne = null;
        target.rlKarmaUserTwo = null;
        target.rlKarmaUserThree = null;
        target.rlKarmaUserFour = null;
        target.rlKarmaUserFive = null;
        target.imgKarmaUserOne = null;
        target.imgKarmaUserTwo = null;
        target.imgKarmaUserThree = null;
        target.imgKarmaUserFour = null;
        target.imgKarmaUserFive = null;
        target.progressKarmaUserOne = null;
        target.progressKarmaUserTwo = null;
        target.progressKarmaUserThree = null;
        target.progressKarmaUserFour = null;
        target.progressKarmaUserFive = null;
        target.karmaUsers = null;
        target.relative = null;
    }
}

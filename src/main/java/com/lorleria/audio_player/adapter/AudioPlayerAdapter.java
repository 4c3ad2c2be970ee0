/*
 * A ViewPager adapter that always shows ten identical pages inflated from raw_audio_player. Each
 * page loads the same drawable twice, as a circular profile image and as a blurred background.
 * Tapping rl_play toggles chkPlay on that page only.
 */
package com.lorleria.audio_player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;

public class AudioPlayerAdapter extends PagerAdapter {

  private Context context;

  public AudioPlayerAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    // Fixed at ten, independent of any data.
    return 10;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page layout itself as its key, so an identity comparison is
    // enough.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with attachToRoot false because container.addView below attaches it.
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.raw_audio_player, container, false);

    ImageView imgUserPic = layout.findViewById(R.id.img_user_pic);
    ImageView imgBack = layout.findViewById(R.id.img_back);
    RelativeLayout rlPlay = layout.findViewById(R.id.rl_play);
    CheckBox chkPlay = layout.findViewById(R.id.chk_play);
    View progressView = layout.findViewById(R.id.user_progress);

    LorleRiaApp.getInstance().loadCircularImageFromDrawable(R.drawable.clark_kent, imgUserPic, progressView);
    LorleRiaApp.getInstance().loadBlurImageFromDrawable(R.drawable.clark_kent, imgBack);

    // Each page has its own listener and checkbox, so toggling one page does not change the
    // others.
    rlPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        chkPlay.setChecked(!chkPlay.isChecked());
      }
    });

    container.addView(layout);
    return layout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The cast requires raw_audio_player's root to be a RelativeLayout; any other root type throws
    // ClassCastException.
    container.removeView((RelativeLayout) object);
  }
}

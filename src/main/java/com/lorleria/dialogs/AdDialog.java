/*
 * Full-screen, non-cancellable advert dialog that shows the next image from the app's ad list and
 * makes the user wait before it can be closed. onCreate picks an ad by the index kept in
 * LorleRiaApp, advances that index, marks an ad as shown, then starts a three-second countdown.
 * When the countdown ends, the click-here text becomes enabled, the timer and progress bar fade
 * out together, and the close icon fades in. okListener is read in onCreate, so it must be set
 * before the first show.
 */
package com.lorleria.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.utils.log.LogX;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class AdDialog extends Dialog {

    private View.OnClickListener okListener = null, cancelListener = null;
    private TextView txtTimer;
    private ImageView img, imgClose;
    private Context context;
    private ProgressBar progressBar;
    private CountDownTimer countDownTimer;

    public AdDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches are ignored, so the user waits for the close icon revealed
        // after the countdown.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        setContentView(R.layout.ad_dialog);
        img = findViewById(R.id.img);
        ImageView adImg = findViewById(R.id.ad_img);
        progressBar = findViewById(R.id.progress_bar);
        txtTimer = findViewById(R.id.txt_timer);
        imgClose = findViewById(R.id.img_close);
        AVLoadingIndicatorView av = findViewById(R.id.av);
        final TextView txtClickHere = findViewById(R.id.txt_click_here);
        // Disabled until the countdown finishes, so the ad link cannot be tapped during the wait.
        txtClickHere.setEnabled(false);
        txtClickHere.setOnClickListener(okListener);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<String> list = LorleRiaApp.getInstance().getAdList();
        // With no ads loaded nothing is drawn into adImg, but the dialog still runs its countdown
        // and marks an ad as shown.
        if (list != null && list.size() > 0) {
            int i = LorleRiaApp.getInstance().getAdListIndex();
            // Rotates through the list: a valid index shows that ad and stores the next one, while
            // an index past the end wraps to the first ad and stores 1. With three ads and a
            // stored index of 3, ad 0 is shown and the index becomes 1.
            if (i <= list.size() - 1) {
                LogX.E("index -> " + i);
                LogX.E("ad -> " + list.get(i));
                LorleRiaApp.getInstance().loadImage(list.get(i), adImg, av);
                LorleRiaApp.getInstance().setAdListIndex(i + 1);
            } else {
                LogX.E("index else -> 1");
                LogX.E("ad else -> " + list.get(0));
                LorleRiaApp.getInstance().loadImage(list.get(0), adImg, av);
                LorleRiaApp.getInstance().setAdListIndex(1);
            }
        }
        LorleRiaApp.getInstance().setAdShown(true);
        // Ticks about every second over three seconds; integer division truncates, so 2999 ms left
        // shows "2", and onFinish writes the final "0" itself.
        countDownTimer =
                new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        txtTimer.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        txtTimer.setText("0");
                        txtClickHere.setEnabled(true);
                        ObjectAnimator fadeTimerAnim = ObjectAnimator.ofFloat(txtTimer, View.ALPHA, 1f, 0f);
                        fadeTimerAnim.setDuration(500);
                        ObjectAnimator fadeProgressAnim = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 1f, 0f);
                        fadeProgressAnim.setDuration(500);
                        // The close icon is made visible only once both fades have ended, so it
                        // never appears while the timer is still fading.
                        AnimatorSet set = new AnimatorSet();
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                txtTimer.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                imgClose.setVisibility(View.VISIBLE);
                                findViewById(R.id.txt_close).setVisibility(View.VISIBLE);
                                ObjectAnimator fadeCross = ObjectAnimator.ofFloat(imgClose, View.ALPHA, 0f, 1f);
                                fadeCross.setDuration(500);
                                fadeCross.start();
                            }
                        });
                        set.playTogether(fadeTimerAnim, fadeProgressAnim);
                        set.start();
                    }
                };
        countDownTimer.start();
    }

    public void setOkListener(View.OnClickListener okListener) {
        dismiss();
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        dismiss();
        this.cancelListener = cancelListener;
    }
}

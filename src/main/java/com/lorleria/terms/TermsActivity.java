package com.lorleria.terms;

import android.os.Bundle;

import com.lorleria.R;
import com.lorleria.app.BaseActivity;

/**
 * Shows the terms of use, a text kept in the app's resources. Back returns to the sign-up screen.
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

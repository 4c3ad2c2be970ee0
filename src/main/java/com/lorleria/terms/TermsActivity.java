package com.lorleria.terms;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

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

        ImageView imgBack = findViewById(R.id.img_back);
        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtTerms = findViewById(R.id.txt_terms);

        txtTitle.setText(R.string.terms_title);
        txtTerms.setText(R.string.terms_text);
        imgBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}

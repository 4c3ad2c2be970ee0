/*
 * Shows the activity_ads layout and opens Ad2Activity when btn_purchase is clicked, with
 * ButterKnife routing the click to onViewClicked.
 */
package com.lorleria.ads;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.R;
import com.lorleria.app.BaseActivity;

public class AdActivity extends BaseActivity {

    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 11;
    private TestService myService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_purchase)
    public void onViewClicked() {
        // This activity is not finished, so Back returns to it.
        startActivity(new Intent(this, Ad2Activity.class));
    }

}

/*
 * Shows the activity_ads2 layout and sends clicks on btn_aceess and btn_purchase to one handler,
 * onViewClicked, which tells the two buttons apart by view id.
 */
package com.lorleria.ads;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleria.R;
import com.lorleria.app.BaseActivity;

public class Ad2Activity extends BaseActivity {

    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads2);
        // Binding must come after setContentView, because the buttons are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_aceess, R.id.btn_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_aceess:
                break;
            case R.id.btn_purchase:
                break;
        }
    }

}

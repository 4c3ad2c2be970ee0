package com.lorleria.splash;

import android.content.Intent;
import android.os.Bundle;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.BaseActivity;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.login.LoginActivity;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.server.GetAdsResponse;
import com.lorleria.server.GetPurchaseDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher and target of notification taps. Loads the ad list and, for a logged-in user, the
 * purchase state, then opens MainActivity (logged in) or LoginActivity, handing on the
 * "notification_id" and "type" extras. The calls run one after the other; a failed call still
 * moves on.
 */
public class SplashActivity extends BaseActivity implements CommonManager.GetAdsListCallbacks,
        CommonManager.GetPurchaseDetailsCallbacks {

    private CommonManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A new run may show the ad again.
        LorleRiaApp.getInstance().setAdShown(false);

        manager = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build()
                .provideCommonManager();
        manager.getAds(this);
    }

    private boolean isLoggedIn() {
        return LorleRiaApp.getInstance().getCredential() != null
                && LorleRiaApp.getInstance().getCredential().getResult() != null;
    }

    private void getPurchaseDetails() {
        // get_iap needs the user's token, so it is asked only for a logged-in user.
        if (isLoggedIn())
            manager.getPurchaseDetails(this);
        else
            openNextScreen();
    }

    private void openNextScreen() {
        Intent intent = new Intent(this, isLoggedIn() ? MainActivity.class : LoginActivity.class);
        intent.putExtra("notification_id", getIntent().getStringExtra("notification_id"));
        intent.putExtra("type", getIntent().getStringExtra("type"));
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onAdsListLoadSuccessful(GetAdsResponse response) {
        if (response.isSuccess()) {
            List<String> adList = new ArrayList<>();
            for (GetAdsResponse.ResultBean bean : response.getResult())
                adList.add(bean.getAd_image());
            LorleRiaApp.getInstance().setAdList(adList);
        }
        getPurchaseDetails();
    }

    @Override
    public void onAdsListLoadFailure(Throwable error) {
        getPurchaseDetails();
    }

    @Override
    public void onItemPurchaseDetailsLoaded(GetPurchaseDetails response) {
        // Premium when the server holds at least one purchase of this user.
        LorleRiaApp.getInstance().setPremiumUser(response.isSuccess()
                && response.getResult() != null && !response.getResult().isEmpty());
        openNextScreen();
    }

    @Override
    public void onItemPurchaseDetailsLoadFailed(Throwable error) {
        openNextScreen();
    }
}

package com.lorleria.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.dialogs.LoadingDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity implements BaseCallbacks {

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("BaseActivity", "BaseActivity");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context, so that views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and keeps only the latest, so a dialog still showing is
        // closed first. Pair every call with hideProgress.
        hideProgress();
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Skipped while the activity is finishing, when no dialog was shown, or when it is already
        // closed.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }
}

package com.lorleria.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorleria.dialogs.LoadingDialog;

public class BaseFragment extends Fragment implements BaseCallbacks {

    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showProgress() {
        // getActivity() is null when the fragment is detached, so call this only while the
        // fragment is attached. A dialog still showing from an overlapping load is closed first,
        // so only the one held here can be left on screen.
        hideProgress();
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Unlike BaseActivity, this has no isFinishing check. It skips only when no dialog exists
        // or the dialog is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

}

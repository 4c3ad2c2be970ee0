/*
 * Contract through which BaseActivity and BaseFragment show and hide a loading dialog.
 */
package com.lorleria.app;

public interface BaseCallbacks {

    void showProgress();

    void hideProgress();

}

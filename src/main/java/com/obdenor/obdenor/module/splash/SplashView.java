/*
 * Gives callers a few UI actions on the SplashScreen it holds: a long toast for an available
 * update or a server error, showing or hiding the screen's loading snack, and starting the app,
 * with every action going through getActivity.
 */
package com.obdenor.obdenor.module.splash;

import android.widget.Toast;

import com.obdenor.obdenor.R;

public class SplashView {

    private SplashScreen activityRef;

    public SplashView(SplashScreen activity) {
        this.activityRef = activity;
    }

    public void ShowUpdateToast() {
        Toast.makeText(getActivity(),getActivity().getString(R.string.there_are_update),Toast.LENGTH_LONG).show();
    }

    public SplashScreen getActivity() {
        return activityRef;
    }

    public void goAhead() {
        getActivity().startApp();
    }

    public void hideLoading() {
        getActivity().hideLoadingSnack();
    }

    public void showError() {
        Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
    }

    public void showLoading() {
        getActivity().showLoadingSnack();
    }
}

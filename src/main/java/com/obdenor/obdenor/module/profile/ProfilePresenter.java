/*
 * Handles logout for ProfileFragment: logout shows a confirm dialog, and its positive button runs
 * doLogout, which calls the logout endpoint off the main thread and reports back to the fragment.
 * init must be called first, since every path reads the fragment field. Subscriptions collect in
 * one CompositeDisposable, which clear disposes from the fragment's onDetach.
 */
package com.obdenor.obdenor.module.profile;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProfilePresenter extends BasePresenter<MainActivityView> {

    @Inject
    AuthService authService;

    ProfileFragment fragment;
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so later logouts
     * can add new ones.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Inject
    public ProfilePresenter() {
    }

    private void doLogout() {
        disposable.add(authService.logout((CONSTANT.getHeaderMap()))
                .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    // Only a true success flag clears access and leaves through finishLogout; a
                    // false flag or an error shows the toast and keeps the user on the screen.
                    if (baseResponse.getSuccess()) {
                        CommonUtils.clearAccess();
                        fragment.finishLogout();
                    } else {
                        fragment.onShowToast();
                    }
                }, throwable -> fragment.onShowToast()));

        // Restore the logout button shortly after the request starts
        disposable.add(Observable.just(Boolean.TRUE)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> fragment.btnLogout.revertAnimation(() -> null)));
    }

    public void clear() {
        disposable.clear();
    }

    public void init(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void logout() {
        // With autoDismiss(false) the dialog stays open after a click, so each handler cancels it
        // itself.
        new MaterialStyledDialog.Builder(fragment.getActivity())
                .setDescription(fragment.getString(R.string.are_u_sure_logout))
                .setScrollable(true, 30)
                .setIcon(R.mipmap.ic_launcher)
                .autoDismiss(false)
                .setPositiveText(R.string.yes)
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    doLogout();
                })
                .setNeutralText(R.string.no)
                .onNeutral((dialog, which) -> {
                    dialog.cancel();
                })
                .show();
    }
}

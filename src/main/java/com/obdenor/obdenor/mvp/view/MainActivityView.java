package com.obdenor.obdenor.mvp.view;

import androidx.annotation.Nullable;

import com.obdenor.obdenor.base.BaseView;
import com.obdenor.obdenor.mvp.model.FaziletModel;
import com.obdenor.obdenor.mvp.model.Sponsor;

import java.util.List;

/**
 * Screen contract on top of BaseView. It has callbacks to show an optional sponsor, replace the
 * displayed list, open a location screen, refresh the home screen and force a logout of a given
 * type.
 */
public interface MainActivityView extends BaseView {
    void checkSponsor(@Nullable Sponsor sponsor);
    void updateList(List<? extends FaziletModel> faziletModelList);
    void startLocationActivity();
    void refreshHomeScreen();
    void forceLogout(LogoutType type);
}

/*
 * Connects HomeFragment's view fields to the views inside a layout, using Butter Knife's Unbinder
 * contract. The constructor looks up each view by ID in the given source view and assigns it, cast
 * to the field's type, onto the fragment. unbind() detaches the binding and sets every one of
 * those fields back to null. It can be called only once, so the fragment must not be bound again
 * through the same instance after that.
 */
package com.obdenor.obdenor.module.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.ui.smarttab.SmartTabLayout;
import com.robinhood.ticker.TickerView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It stays non-null until unbind() clears it, and the double-unbind
     * check relies on that.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the ID is absent from the source view or the view
        // has another type. The quoted field name appears in that error message.
        target.toTomorrow = Utils.findRequiredViewAsType(source, R.id.btnToTomorrow, "field 'toTomorrow'", AppCompatImageView.class);
        target.toYesterday = Utils.findRequiredViewAsType(source, R.id.btnToYesterday, "field 'toYesterday'", AppCompatImageView.class);
        target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", TickerView.class);
        target.lblHicri = Utils.findRequiredViewAsType(source, R.id.lblHicri, "field 'lblHicri'", TextView.class);
        target.txtHicri = Utils.findRequiredViewAsType(source, R.id.txtHicri, "field 'txtHicri'", TextView.class);
        target.txtRumi = Utils.findRequiredViewAsType(source, R.id.txtRumi, "field 'txtRumi'", TextView.class);
        target.lblRumi = Utils.findRequiredViewAsType(source, R.id.lblRumi, "field 'lblRumi'", TextView.class);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
        target.txtWeekDay = Utils.findRequiredViewAsType(source, R.id.txtWeekDay, "field 'txtWeekDay'", TextView.class);
        target.hadisViewPager = Utils.findRequiredViewAsType(source, R.id.hadisViewPager, "field 'hadisViewPager'", ViewPager.class);
        // Two different SmartTabLayout IDs feed the pager's dot indicator and its tab strip, so
        // both must exist in the layout.
        target.hadisPagerIndicator = Utils.findRequiredViewAsType(source, R.id.hadisViewPagerCountDots, "field 'hadisPagerIndicator'", SmartTabLayout.class);
        target.hadisViewPagerTab = Utils.findRequiredViewAsType(source, R.id.hadisViewPagerTab, "field 'hadisViewPagerTab'", SmartTabLayout.class);
        target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.countDownText, "field 'txtCountDown'", TextView.class);
        target.transitionsContainer = Utils.findRequiredViewAsType(source, R.id.transitions_container, "field 'transitionsContainer'", ViewGroup.class);
        target.homePanel = Utils.findRequiredViewAsType(source, R.id.homePanel, "field 'homePanel'", LinearLayoutCompat.class);
        target.openArkasayfa = Utils.findRequiredViewAsType(source, R.id.openArkasayfa, "field 'openArkasayfa'", ImageView.class);
        target.btnDoFavor = Utils.findRequiredViewAsType(source, R.id.btnDoFavor, "field 'btnDoFavor'", ImageButton.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageButton.class);
        target.dateBlock = Utils.findRequiredViewAsType(source, R.id.dateBlock, "field 'dateBlock'", RelativeLayout.class);
        target.remainingTitle = Utils.findRequiredViewAsType(source, R.id.remainingTitle, "field 'remainingTitle'", TextView.class);
        target.scrollViewTimes = Utils.findRequiredViewAsType(source, R.id.svTimesContainer, "field 'scrollViewTimes'", HorizontalScrollView.class);
        target.llTimesContainer = Utils.findRequiredViewAsType(source, R.id.llTimesContainer, "field 'llTimesContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind() finds target already null and throws, rather than silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared first, so even if a later line failed, this binder
        // would no longer count as bound.
        this.target = null;

        // Each field is nulled so the fragment keeps no references to the views once unbind() has
        // run.
        target.toTomorrow = null;
        target.toYesterday = null;
        target.txtDay = null;
        target.lblHicri = null;
        target.txtHicri = null;
        target.txtRumi = null;
        target.lblRumi = null;
        target.txtMonth = null;
        target.txtWeekDay = null;
        target.hadisViewPager = null;
        target.hadisPagerIndicator = null;
        target.hadisViewPagerTab = null;
        target.txtCountDown = null;
        target.transitionsContainer = null;
        target.homePanel = null;
        target.openArkasayfa = null;
        target.btnDoFavor = null;
        target.btnShare = null;
        target.dateBlock = null;
        target.remainingTitle = null;
        target.scrollViewTimes = null;
        target.llTimesContainer = null;
    }
}

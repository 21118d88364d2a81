/*
 * Widget settings screen that closes itself as soon as it is created: onCreate reports RESULT_OK
 * and finishes without setting a content view, so its views are never shown. WidgetPrefsKeys and
 * the two static strings supply key names. Picking a district through OnDistrictClickListener only
 * closes the screen, and onDestroy empties the CompositeDisposable.
 */
package com.obdenor.obdenor.module.widget.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.ui.listener.OnDistrictClickListener;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.disposables.CompositeDisposable;

public class CountDownSetting extends Activity implements OnDistrictClickListener {
    public enum WidgetPrefsKeys {
        widgetCountDownFirstTime,
        widgetCountDownTime,
        widgetCountDownIndex,
        widgetCountDownHadis,
        widgetCountDownImsak,
        widgetCountDownSabah,
        widgetCountDownGunes,
        widgetCountDownOgle,
        widgetCountDownIkindi,
        widgetCountDownAksam,
        widgetCountDownYatsi,
        widgetCountDownHicri,
        widgetCountDownCurrentTimeIndex
    }

    private int appWidgetId;
    private BriteDatabase db;
    public static String DISTRICT_ID = "widgetCountDown";
    /**
     * Computed once when the class loads, giving "widgetCountDownDistrict"; reassigning the
     * non-final DISTRICT_ID later does not change it.
     */
    public static String DISTRICT_NAME = DISTRICT_ID + "District";
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.dialog)
    RelativeLayout panel;
    @BindView(R.id.yes)
    Button yesButton;
    @BindView(R.id.no)
    Button noButton;
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set before finish so the launching caller receives OK even though nothing
        // was chosen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes every subscription added to the container before teardown; clear leaves the
        // container reusable.
        disposable.clear();
        super.onDestroy();
    }

    @Override
    public void onDistrictClick(District district) {
        // No district is stored; the click only closes the screen.
        finish();
    }
}

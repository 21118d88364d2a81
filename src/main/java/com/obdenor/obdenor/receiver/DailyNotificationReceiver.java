/*
 * Turns a broadcast into a notification showing the day's hadis. It builds today's schedule date,
 * reads the saved language, asks HadisDb for that day's entry, and posts the result as an
 * auto-cancelling notification that opens MainActivity.
 */
package com.obdenor.obdenor.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.db.HadisDb;
import com.obdenor.obdenor.mvp.model.Hadis;
import com.obdenor.obdenor.mvp.model.Schedule;
import com.obdenor.obdenor.utilities.NotificationHelper;
import com.obdenor.obdenor.utilities.PreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import timber.log.Timber;

/**
 * Shows the daily hadis as a local notification when triggered.
 */
public class DailyNotificationReceiver extends BroadcastReceiver {
    /**
     * Builder for the notification; tapping it fires contentIntent, and auto-cancel removes it
     * once tapped.
     */
    public NotificationCompat.Builder buildLocalNotification(
            Context context, PendingIntent contentIntent, String text) {
        return new NotificationCompat.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.today_hadis))
                .setContentText(text)
                .setAutoCancel(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The date string from this schedule selects which day's hadis is fetched.
        Schedule schedule = new Schedule(new Date());
        // The preference key comes from a string resource, so the stored value is read under that
        // resource's text.
        int lang = PreferencesManager.get().getLang(context.getString(R.string.key_language));
        // The lookup runs on the io scheduler and results arrive on the main thread; a failure
        // goes to Timber::e and no notification is posted.
        HadisDb.getHadis(FaziletApplication.getInstance().getApplicationComponent().exposeDb(), FaziletApplication.getInstance().getApplicationComponent().hadisApiService(), schedule.getDateString(), lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((Hadis hadis) -> {
                    Notification notification;
                    Intent intent2 = new Intent(context, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity forward by finishing activities
                    // stacked above it instead of opening another copy.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Same request code plus FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // refreshes its extras on each run.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            context, NotificationHelper.ALARM_TYPE_RTC, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder notificationBuilder =
                            buildLocalNotification(context, contentIntent, hadis.getIcerik_tr());
                    notification = notificationBuilder.build();
                    // The notification id equals the request code, so each new daily notification
                    // replaces the previous one still showing.
                    NotificationHelper.getNotificationManager(context).notify(
                            NotificationHelper.ALARM_TYPE_RTC,
                            notification
                    );
                }, Timber::e);
    }
}

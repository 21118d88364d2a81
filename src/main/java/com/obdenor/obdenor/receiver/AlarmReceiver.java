/*
 * Wakeful broadcast receiver whose onReceive returns without reading the context or intent.
 */
package com.obdenor.obdenor.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

    }
}

/*
 * Base for activities that applies the saved language, inflates the subclass layout and offers a
 * shared spinner progress dialog. onCreate runs these steps in a fixed order. Subclasses plug in
 * through getLayoutId, preInit, onIntentReady and initViews.
 */
package com.obdenor.obdenor.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.obdenor.obdenor.data.PrefWrapper;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.CrashUtils;
import com.obdenor.obdenor.utilities.LocaleUtil;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private void askPermission() {
        ActivityCompat.requestPermissions(this, CONSTANT.PERMISSIONS, 1453);
    }

    private void initLang() {
        LocaleUtil.updateLanguageConfiguration(this, PrefWrapper.getGet().langId());
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Subclasses overriding this must call super, otherwise initViews never runs.
     */
    @CallSuper
    protected void onIntentReady(Bundle savedInstanceState, Intent intent) {
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashUtils.back();//send back event
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout inflates with the chosen
        // language's resources.
        initLang();
        preInit();
        setContentView(this.getLayoutId());
        onIntentReady(savedInstanceState, getIntent());
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a still-showing dialog from outliving the activity's window.
        hideDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void preInit() {
    }

    public void showDialog(String message) {
        showDialog(message, true);
    }

    /**
     * If no dialog is showing, falls back to showDialog, which makes it cancelable.
     */
    public void updateDialogMessage(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else
            showDialog(message);
    }

    /**
     * The dialog is created once and reused. cancelable only takes effect on that first creation,
     * and a dialog already showing keeps its old message.
     */
    public void showDialog(String message, boolean cancelable) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(cancelable);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Shows a list of languages inside a dialog and, when a row is tapped, saves the choice, switches
 * the app's locale and closes the dialog. Each row shows the trimmed language name. The tap
 * handler reads that row's model, stores its name and id, and applies its language code to the
 * activity's resources. It then dismisses the dialog passed in at construction.
 */
package com.obdenor.obdenor.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.data.PrefWrapper;
import com.obdenor.obdenor.model.LanguageModel;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.PreferencesManager;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.CustomViewHolder> {

    private ArrayList<LanguageModel> list;
    private AlertDialog alertDialog;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Taken from the first inflated row view. The tap handler uses it to look up the preference
     * key, and no row exists to be tapped before this is set.
     */
    private Context mContext;

    public SelectLanguageAdapter(ArrayList<LanguageModel> list, AlertDialog alertDialog) {
        this.list = list;
        this.alertDialog = alertDialog;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final CustomViewHolder holder, int position) {

        // Names are trimmed only for display; the stored name keeps any spacing.
        holder.languagetxt.setText(list.get(position).LanguageName.trim());

    }

    @Override
    @NotNull
    public CustomViewHolder onCreateViewHolder(@NotNull ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item_layout, parent, false);
        mContext = view.getContext();
        return new CustomViewHolder(view);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView languagetxt;

        public CustomViewHolder(View view) {
            super(view);

            languagetxt = view.findViewById(R.id.languagetxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows the row's current place in
                    // the list rather than the one it was created at.
                    LanguageModel languageModel = list.get(getAdapterPosition());
                    PrefWrapper.getGet().setLangName(languageModel.getLanguageName());
                    // The language id, not its code, is what gets saved under the language key.
                    PreferencesManager.get().putString(mContext.getString(R.string.key_language), languageModel.getLanguageID());
                    String LanguageCode = languageModel.getLanguageCode();
                    // CommonUtils applies the saved choice first, then updateConf applies the
                    // tapped code directly to the same activity's resources.
                    CommonUtils.changeLanguage((Activity) view.getContext());
                    updateConf((Activity) view.getContext(), LanguageCode);
                    alertDialog.dismiss();
                }

                // Makes the given code both the JVM default locale and the resources' locale, then
                // calls the activity's onConfigurationChanged so it can react without being
                // recreated. API 17 and up use setLocale, while older versions assign the locale
                // field directly.
                public void updateConf(Activity mContext, String lang) {
                    Locale locale = new Locale(lang);
                    Locale.setDefault(locale);
                    Resources res = mContext.getResources();
                    Configuration config = res.getConfiguration();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        config.setLocale(locale);
                    } else {
                        config.locale = locale;
                    }
                    res.updateConfiguration(config, res.getDisplayMetrics());
                    mContext.onConfigurationChanged(config);
                }
            });
        }
    }
}

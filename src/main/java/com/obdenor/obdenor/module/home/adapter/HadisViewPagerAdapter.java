/*
 * Shows one text per page in a TextSwitcher that fades between values, with page titles and text
 * style picked by page position. Page 0 is titled with the upper-cased language code and
 * left-aligned. Page 1 uses a larger Arabic typeface and right alignment when hasArabic is set,
 * otherwise it is styled like page 2. Page 2 is centred. hasArabic and context are read each time
 * a page or title is built, so setHasArabic and setContext only affect pages built afterwards.
 * Because getItemPosition returns POSITION_NONE, the notifyDataSetChanged in setList rebuilds
 * every page with the current settings.
 */
package com.obdenor.obdenor.module.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.utilities.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class HadisViewPagerAdapter extends PagerAdapter {

    private List<String> resources;
    private Context context;
    private boolean hasArabic;


    public HadisViewPagerAdapter(Context context, List<String> resources) {
        this.context = context;
        // The list is copied, so later changes to the caller's list cannot change getCount without
        // a notify.
        this.resources = new ArrayList<>(resources);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated root returned by instantiateItem, so this cast needs
        // hadis_pager_item to have a LinearLayout root.
        LinearLayout view = (LinearLayout) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position, not on the text; any position past 2 gets an empty
        // title.
        switch (position) {
            case 0:
                return PreferencesManager.get().getLangCode(context.getString(R.string.key_language)).toUpperCase();
            case 1:
                return hasArabic ? context.getString(R.string.languageAR) : context.getString(R.string.historyToday);
            case 2:
                return context.getString(R.string.historyToday);
            default:
                return "";
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.hadis_pager_item, container, false);


        TextSwitcher model = itemView.findViewById(R.id.hadisContent);

        // ViewSwitcher.setFactory calls this factory right away for both child views, so the two
        // TextViews the switcher alternates between get the same styling.
        model.setFactory(() -> {

            final TextView textView = new TextView(context);


            TypedValue outValue = new TypedValue();
            // With resolveRefs true, outValue.data holds the colour itself when the attribute
            // resolves to a colour.
            context.getTheme().resolveAttribute(R.attr.textColor, outValue, true);
            textView.setTextColor(outValue.data);


            if (position == 1 && hasArabic) {
                // Arabic text is drawn with a larger font
                int fontOnSize = PreferencesManager.get().getIntFromString(context.getString(R.string.key_font_size), 14);

                // The stored size is scaled by 1.8 and rounded, for example 14 becomes 25.2 and
                // then 25 sp; 14 is also the fallback when no size is stored.
                double fetext = ((double) fontOnSize) * 1.8;
                fontOnSize = (int) Math.round(fetext);
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/tradbdo.ttf"));
                // This adds 5 dp of extra spacing, converted to pixels with the screen density;
                // the multiplier of 1 keeps normal line height.
                textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontOnSize);
                textView.setGravity(Gravity.RIGHT);
            } else {
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf"));
                textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()), 1);
                // In this branch the stored size is used unscaled, with a fallback of 15 sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, PreferencesManager.get().getIntFromString(context.getString(R.string.key_font_size), 15));
                // Only page 0 is left-aligned; page 2, and page 1 without Arabic, are centred.
                if (position == 0) {
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
            }
            return textView;
        });


        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        model.setInAnimation(in);
        model.setOutAnimation(out);
        // On a TextSwitcher, setText shows the next child with the fade animations set above.
        model.setText(resources.get(position));


        // The same view must be added and returned, since isViewFromObject matches pages by
        // identity.
        container.addView(itemView);

        return itemView;
    }

    public void setList(List<String> hadiss) {
        // getItemPosition returns POSITION_NONE, so created pages are instantiated again with the
        // new text.
        resources = new ArrayList<>(hadiss);
        notifyDataSetChanged();
    }

    public void setContext(Context context){
        this.context = context;
    }


    public void setHasArabic(boolean hasArabic) {
        this.hasArabic = hasArabic;
    }
}

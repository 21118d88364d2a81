/*
 * Shows one prayer time per page, with its title, time and a themed icon. The page at timePosition
 * is highlighted with selected text appearances, a bottom border and the selected icon. Colours,
 * text styles and icons are all resolved from theme attributes on each bind. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged from setList rebuilds every page. That rebuild is
 * also what makes a new value from setTimePosition show up.
 */
package com.obdenor.obdenor.module.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.mvp.model.TimeColumn;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PrayTimeViewPagerAdapter extends PagerAdapter {


    private List<TimeColumn> timeColumns = new ArrayList<>();
    private Context context;

    /**
     * Index of the highlighted page; -1 means no page is highlighted.
     */
    private int timePosition = 0;



    public PrayTimeViewPagerAdapter(Context context, List<TimeColumn> timeColumns, int timePosition) {
        this.context = context;
        this.timePosition = timePosition;
        // The caller's list is kept by reference, and setList clears and refills it in place, so
        // it must be mutable and it changes along with the adapter.
        this.timeColumns = timeColumns;
    }

    private int getCurrentTimePosition() {
        return timePosition;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page object is the inflated root, so time_pager_item must have a RelativeLayout root
        // for these casts to work.
        return view == (RelativeLayout) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        RelativeLayout view = (RelativeLayout) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return timeColumns.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.time_pager_item, container, false);
        // An exception while binding is only logged, and the page is still added and returned, so
        // the pager keeps one view for each position.
        try {

            TypedValue prayTimeTextColor = new TypedValue();
            // Each resolved resourceId is used below as a text appearance style, not as a colour.
            context.getTheme().resolveAttribute(R.attr.pray_time, prayTimeTextColor, true);
            TypedValue prayTimeTextColorSelected = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.pray_time_selected, prayTimeTextColorSelected, true);
            TypedValue time_title = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.time_title, time_title, true);
            TypedValue time_title_selected = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.time_title_selected, time_title_selected, true);


            TimeColumn timeColumn = timeColumns.get(position);

            TextView prayTitle = itemView.findViewById(R.id.prayTimeTitle);
            prayTitle.setText(timeColumn.getTitle().trim());


            TextView prayTime = itemView.findViewById(R.id.prayTimeTime);
            prayTime.setText(timeColumn.getTime());


            ImageView prayIcon = itemView.findViewById(R.id.prayTimeIcon);

            int currentTimePosition = getCurrentTimePosition();

            TypedValue icon = new TypedValue();

            // For example, with timePosition 2 only page 2 is highlighted. The -1 check makes it
            // explicit that no page matches.
            if (currentTimePosition != -1 && position == currentTimePosition) {
                prayTime.setBackgroundResource(R.drawable.time_border_bottom);
                prayTitle.setTextAppearance(context, time_title_selected.resourceId);
                prayTime.setTextAppearance(context, prayTimeTextColorSelected.resourceId);
                // getIconSelected and getIcon give theme attribute ids, which are resolved here to
                // the drawable for the current theme.
                context.getTheme().resolveAttribute(timeColumn.getIconSelected(), icon, true);

                prayIcon.setImageResource(icon.resourceId);

            } else {

                // Resource 0 removes the background.
                prayTime.setBackgroundResource(0);
                prayTitle.setTextAppearance(context, time_title.resourceId);
                prayTime.setTextAppearance(context, prayTimeTextColor.resourceId);
                prayIcon.setImageResource(R.drawable.aksam_kahverengi);

                context.getTheme().resolveAttribute(timeColumn.getIcon(), icon, true);
                prayIcon.setImageResource(icon.resourceId);

            }
            // The bottom padding is 20 raw pixels, not dp.
            prayTime.setPadding(0,0,0,20);
        } catch (Exception exp) {
            Timber.e(exp);
        }
        container.addView(itemView);

        return itemView;
    }

    public void setList(List<TimeColumn> timeColumns) {
        this.timeColumns.clear();
        this.timeColumns.addAll(timeColumns);
        notifyDataSetChanged();
    }


    public void setTimePosition(int time) {
        // This takes effect only after pages are rebuilt, for example by setList.
        this.timePosition = time;
    }
}

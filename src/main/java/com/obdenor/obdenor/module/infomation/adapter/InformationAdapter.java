/*
 * Backs an ExpandableListView in which each group is one Information entry with exactly one child.
 * The group row shows getBaslik as its header text. The child renders getIcerik as HTML in a
 * WebView. addAll replaces the whole list with a copy and notifies the list, and IDs are plain
 * positions.
 */
package com.obdenor.obdenor.module.infomation.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.mvp.model.Information;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list starts empty, so the counts are zero until addAll is called.
     */
    private List<Information> informationList = new ArrayList<>();

    public void addAll(List<Information> informations) {
        informationList = new ArrayList<>(informations);
        notifyDataSetChanged();
    }

    public InformationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The child position is ignored, because every group has exactly one child.
        return informationList.get(groupPosition).getIcerik();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        // Row views are reused when the list passes one back, and are inflated with no parent only
        // when needed.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.information_item, null);
        }

        WebView webView = convertView.findViewById(R.id.informationBody);
        // The cache is cleared and settings are applied again on every bind, including on reused
        // views.
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);

        // TEXT_AUTOSIZING is used only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // With a null base URL, the HTML is loaded as UTF-8 text with no page origin for relative
        // links.
        webView.loadDataWithBaseURL(null, childText, "text/html", "utf-8", null);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return informationList.get(groupPosition).getBaslik();
    }

    @Override
    public int getGroupCount() {
        return informationList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_list_information, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.informationTitle);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are positions, so they do not stay with an entry once addAll replaces the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

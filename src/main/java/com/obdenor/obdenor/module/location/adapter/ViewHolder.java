/*
 * Holds the views of one district row and fills them from a District. Each bind overload first
 * calls updateView for the texts, then may wire a listener: one shows the default-district image
 * button and reports its clicks, another reports clicks on the whole row. Views are found through
 * ButterKnife in the constructor, so the row layout must contain every bound id.
 */
package com.obdenor.obdenor.module.location.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.ui.listener.OnDistrictClickListener;
import com.obdenor.obdenor.ui.listener.OnImageViewClickListener;

/**
 * RecyclerView ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.district_title)
    protected TextView title;
    @BindView(R.id.district_country)
    protected TextView country;
    @BindView(R.id.district_distance)
    protected TextView distance;
    @BindView(R.id.regularLayout)
    public LinearLayout regularLayout;
    @BindView(R.id.swipeLayout)
    public LinearLayout swipeLayout;
    @BindView(R.id.undo)
    public TextView undo;

    @BindView(R.id.btn_default_district)
    public ImageView btnDefault;

    public ViewHolder(View itemView) {
        super(itemView);
        // Must run before any bind call, since until then every @BindView field is null.
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    private void updateView(District district) {
        title.setText(district.getAdi_tr());


        // Gives "parent / country" when the parent name is non-null and non-empty, else only the
        // country; e.g. parent "A" and country "B" give "A / B".
        country.setText((district.getUst_adi_tr() != null && !district.getUst_adi_tr().isEmpty() ? (district.getUst_adi_tr() + " / ") : "") + district.getUlke_adi_tr());
        // At a distance of zero or less the distance text is cleared.
        if (district.getDistance() > 0)
            distance.setText(district.getDistanceFormat() + " km");
        else
            distance.setText("");
    }

    public void bind(District district) {
        updateView(district);

    }

    public void bind(District district, final OnImageViewClickListener listener) {
        updateView(district);
        // Only this overload shows the button and picks its image from getIsDefault.
        btnDefault.setVisibility(View.VISIBLE);
        if (district.getIsDefault()) {
            btnDefault.setImageResource(R.mipmap.ic_district_default);
        } else {
            btnDefault.setImageResource(R.mipmap.ic_district_normal);
        }

        // The lambda captures this call's district, so rebinding a recycled holder replaces the
        // listener with one for the new item.
        btnDefault.setOnClickListener(v -> {
            listener.onClick(district);
        });

    }

    public void bind(final District district, final OnDistrictClickListener listener) {
        updateView(district);
        itemView.setOnClickListener(v -> {
            listener.onDistrictClick(district);
        });
    }

}

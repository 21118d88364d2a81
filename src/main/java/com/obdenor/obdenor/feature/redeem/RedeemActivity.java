/*
 * Activity that hosts the redeem fragment in the shared container layout. It also caches view
 * lookups by id.
 */
package com.obdenor.obdenor.feature.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.base.BaseMvvmActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RedeemActivity extends BaseMvvmActivity {

  /**
   * Maps view ids to views already found, so repeated lookups skip findViewById.
   */
  public Map viewCache = new LinkedHashMap();

  public RedeemActivity() {
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_fragment;
  }

  @Override
  protected void onIntentReceived(Bundle savedInstanceState, Intent intent) {
    super.onIntentReceived(savedInstanceState, intent);
    // A replace call, rather than add, leaves only one fragment in the container whenever this
    // runs again. The fragment is built with true.
    getSupportFragmentManager().beginTransaction().replace(R.id.clContainer, RedeemFragment.Companion.newInstance(true)).commit();
  }

  /**
   * Checks the cache first, then falls back to findViewById.
   */
  @Override
  public View getViewById(int viewId) {
    Map map = this.viewCache;
    View view = (View) map.get(viewId);
    if (view == null) {
      View found = this.findViewById(viewId);
      view = found;
      // Only non-null results are cached, so an id that is missing now is searched again on the
      // next call.
      if (found != null) {
        map.put(viewId, found);
        view = found;
      }
    }

    return view;
  }
}

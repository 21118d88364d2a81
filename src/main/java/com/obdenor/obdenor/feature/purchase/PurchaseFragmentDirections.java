/*
 * Supplies the single argument-free Navigation direction from the purchase screen to the register
 * destination.
 */
package com.obdenor.obdenor.feature.purchase;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public abstract class PurchaseFragmentDirections {

  public static NavDirections actionToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_registerFragment);
  }
}

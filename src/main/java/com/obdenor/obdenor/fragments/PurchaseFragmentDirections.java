/*
 * Static builders for the four navigation actions out of the purchase screen, to the privacy web
 * view, register, redeem and splash destinations. Each wraps just an R action id in
 * ActionOnlyNavDirections, so no arguments travel with the move.
 */
package com.obdenor.obdenor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public class PurchaseFragmentDirections {
  /**
   * Private, so no instance is ever made.
   */
  private PurchaseFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToPrivacyWebviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_privacyWebviewFragment);
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_registerFragment);
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToRedeemFragment() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_redeemFragment);
  }

  @NonNull
  public static NavDirections actionPurchaseFragmentToSplashScreen() {
    return new ActionOnlyNavDirections(R.id.action_purchaseFragment_to_splashScreen);
  }
}

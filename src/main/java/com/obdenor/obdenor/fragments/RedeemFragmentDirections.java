/*
 * Builds the one navigation action from the redeem screen to the splash screen, as an
 * ActionOnlyNavDirections with no arguments.
 */
package com.obdenor.obdenor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public class RedeemFragmentDirections {
  private RedeemFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRedeemFragmentToSplashScreen() {
    return new ActionOnlyNavDirections(R.id.action_redeemFragment_to_splashScreen);
  }
}

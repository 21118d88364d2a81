/*
 * Supplies the Navigation component directions that leave the login screen, one for the purchase
 * destination and one for the forgot destination. None of them carry arguments.
 */
package com.obdenor.obdenor.feature.auth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public abstract class LoginFragmentDirections {

  /**
   * Returns a fresh argument-free action. Callers hand it to a NavController.
   */
  public static NavDirections actionToPurchaseFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_purchaseFragment);
  }

  public static NavDirections actionToForgotMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotMainFragment);
  }
}

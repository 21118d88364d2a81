/*
 * Static builders for the navigation actions leaving the login screen; each returns an
 * ActionOnlyNavDirections holding only an action id from R, with no arguments, for a NavController
 * to follow.
 */
package com.obdenor.obdenor.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public class LoginFragmentDirections {
  /**
   * Private so the class holds only static methods.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToPurchaseFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_purchaseFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgotMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotMainFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToSplashScreen() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_splashScreen);
  }
}

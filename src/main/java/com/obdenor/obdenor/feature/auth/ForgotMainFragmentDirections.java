/*
 * Supplies one Navigation component direction that leads from the forgot screen to the
 * reset-password destination. The direction carries no arguments.
 */
package com.obdenor.obdenor.feature.auth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public abstract class ForgotMainFragmentDirections {

  /**
   * Each call builds a new argument-free action for the shared navigation graph id.
   */
  public static NavDirections actionToResetPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_forgotMainFragment_to_resetPasswordFragment);
  }
}

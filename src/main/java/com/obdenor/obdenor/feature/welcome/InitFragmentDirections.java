/*
 * Builds the navigation actions that leave the init screen. Each static method wraps one action ID
 * from the navigation graph in an argument-free NavDirections for a NavController to follow.
 */
package com.obdenor.obdenor.feature.welcome;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdenor.obdenor.R;

public abstract class InitFragmentDirections {

    public static NavDirections actionToPurchaseFragment() {
        return new ActionOnlyNavDirections(R.id.action_initFragment_to_purchaseFragment);
    }

    public static NavDirections actionToLoginFragment() {
        return new ActionOnlyNavDirections(R.id.action_initFragment_to_loginFragment);
    }
}

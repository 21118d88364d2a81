/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package com.obdenor.obdenor.module.home;

public class HomeFragment {
}

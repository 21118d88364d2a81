/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.obdenor.obdenor.feature.settings;

public abstract class SettingsBase {

    public SettingsBase() {
    }
}

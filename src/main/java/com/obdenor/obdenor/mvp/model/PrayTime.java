package com.obdenor.obdenor.mvp.model;

/**
 * Empty class, distinct from the PrayTime type in database.praytime.
 */
public class PrayTime {
}

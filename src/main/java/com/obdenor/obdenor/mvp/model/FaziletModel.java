package com.obdenor.obdenor.mvp.model;

/**
 * Empty class; MainActivityView.updateList accepts lists of its subtypes.
 */
public class FaziletModel {
}

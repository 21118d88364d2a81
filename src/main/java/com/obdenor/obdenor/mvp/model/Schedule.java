package com.obdenor.obdenor.mvp.model;

/**
 * Declares an empty class with no fields or methods of its own.
 */
public class Schedule {
}

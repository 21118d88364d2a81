/*
 * Eleven named kinds of time, whose declaration order fixes their ordinals.
 */
package com.obdenor.obdenor.common.model;

public enum TimeType{
    Imsak,
    Sabah,
    Gunes,
    Israk,
    Ogle,
    Ikindi,
    Asani,
    Aksam,
    Yatsi,
    Isani,
    Kible
}

/*
 * Eleven named time constants whose ordinals follow declaration order, with Imsak first.
 */
package com.obdenor.obdenor.mvp.model

enum class TimeType {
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

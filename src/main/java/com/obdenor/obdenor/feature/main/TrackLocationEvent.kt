package com.obdenor.obdenor.feature.main

/**
 * Event signalling that location tracking should start.
 */
class TrackLocationEvent

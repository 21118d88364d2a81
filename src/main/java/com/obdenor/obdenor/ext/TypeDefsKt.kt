/*
 * Gives the no-argument, Unit-returning function type the name OnClick.
 */
package com.obdenor.obdenor.ext

typealias OnClick = () -> Unit

/*
 * Exposes the app's margin dimension resources to Compose and wraps them in padding modifiers. It
 * also adds a modifier that turns content around for right-to-left locales.
 */
@file:JvmName("DimenKt")

package com.obdenor.obdenor.compose.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.dimensionResource
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.isRtl
import com.obdenor.obdenor.utilities.LocaleHelper

@Composable
fun dimenDefault() = dimensionResource(R.dimen.margin_default)
@Composable
fun dimenMedium() = dimensionResource(R.dimen.margin_view_mid)
@Composable
fun dimenSmaller() = dimensionResource(R.dimen.margin_smaller)
@Composable
fun dimenSmall() = dimensionResource(R.dimen.margin_small)

/**
 * composed defers the resource lookup to composition, because dimensionResource is composable and
 * cannot run in a plain Modifier extension.
 */
fun Modifier.padHorizontalDefault() = composed { padding(horizontal = dimenDefault()) }
fun Modifier.padHorizontalMedium() = composed { padding(horizontal = dimenMedium()) }
fun Modifier.padHorizontalSmaller() = composed { padding(horizontal = dimenSmaller()) }
fun Modifier.padSmaller() = composed { padding(dimenSmaller()) }
fun Modifier.padSmall() = composed { padding(dimenSmall()) }
/**
 * The locale is read when this is called; for RTL the element is rotated 180 degrees, otherwise
 * the same modifier is returned.
 */
fun Modifier.rotateIfRtl() = if (LocaleHelper.getCurrentLocale().isRtl()) rotate(180F) else this

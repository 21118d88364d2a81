/*
 * Serializable holder for an optional District, null by default.
 */
package com.obdenor.obdenor.mvp.model

import java.io.Serializable

data class DistrictWrapper(
        val district: District? = null
) : Serializable

/*
 * Wraps an optional District, default null, as a Serializable value.
 */
package com.obdenor.obdenor.common.model

import com.obdenor.obdenor.common.model.db.District

import java.io.Serializable

data class DistrictWrapper(val district: District? = null) : Serializable

/*
 * Wraps a BaseError so it can be thrown and caught.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.common.model.BaseError

class ApiThrowable(val err: BaseError) : Throwable()

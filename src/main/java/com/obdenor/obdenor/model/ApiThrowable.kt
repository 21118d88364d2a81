package com.obdenor.obdenor.model

/**
 * Wraps a BaseError so it can travel as a Throwable; no message or cause is set.
 */
class ApiThrowable(val err: BaseError) : Throwable()

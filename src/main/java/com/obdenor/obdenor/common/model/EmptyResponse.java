/*
 * Final class with no fields or methods, so an instance carries no data.
 */
package com.obdenor.obdenor.common.model;

public final class EmptyResponse {
}

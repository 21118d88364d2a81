/*
 * Declares a javax.inject scope kept at runtime; bindings carrying it share one instance per
 * component that carries it.
 */
package com.obdenor.obdenor.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FaziletApplicationScope {
}

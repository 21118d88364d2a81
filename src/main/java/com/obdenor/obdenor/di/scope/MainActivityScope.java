/*
 * Declares a runtime-retained javax.inject scope, used here by SearchActivityComponent and the
 * providers in SearchActivityModule.
 */
package com.obdenor.obdenor.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface MainActivityScope {
}

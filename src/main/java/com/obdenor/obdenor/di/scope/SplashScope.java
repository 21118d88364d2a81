/*
 * Declares a runtime-retained javax.inject scope for Dagger components and their bindings.
 */
package com.obdenor.obdenor.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface SplashScope {
}

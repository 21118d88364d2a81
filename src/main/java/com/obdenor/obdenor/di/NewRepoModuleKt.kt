/*
 * Registers NewLoginRepo as a Koin singleton, filling its one constructor argument from the
 * container by type.
 */
package com.obdenor.obdenor.di

import com.obdenor.obdenor.feature.auth.NewLoginRepo
import org.koin.dsl.module

val newRepoModule = module {
    single { NewLoginRepo(get()) }
}

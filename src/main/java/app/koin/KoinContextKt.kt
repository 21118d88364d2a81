/*
 * Finds the Koin container for any Android ComponentCallbacks object.
 */
package app.koin

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope = getKoin().scopeRegistry.rootScope

/**
 * KoinComponent receivers use their own container; all others use GlobalContext, which needs Koin
 * to be started already.
 */
fun ComponentCallbacks.getKoin(): Koin = when (this) {
    is KoinComponent -> getKoin()
    else -> GlobalContext.get()
}

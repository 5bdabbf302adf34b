// Stands in for Kodein's Compose module (org.kodein.di:kodein-di-framework-compose): localDI.
package org.kodein.di.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.DI
import org.kodein.di.DIAware

/** The DI provided to a part of the composition; null where none is. */
val LocalDI = compositionLocalOf<DI?> { null }

/**
 * The DI of the nearest provider: the one provided through [LocalDI], else that of the closest
 * DIAware context (the activity, then the application).
 */
@Composable
fun localDI(): DI = LocalDI.current ?: LocalContext.current.nearestDI()

private fun Context.nearestDI(): DI {
    var context: Context? = this
    while (context != null) {
        if (context is DIAware) return context.di
        context = (context as? ContextWrapper)?.baseContext
    }
    return (applicationContext as? DIAware)?.di
        ?: error("No DI is provided here, and no context up from $this is DIAware")
}

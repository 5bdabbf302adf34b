/*
 * Holds the arguments of one CollapsingStepItem call so Compose can run that call again with the
 * same title, flags and content when its scope restarts.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

class CollapsingStepItemRestartLambda(
    val title: String,
    val isDone: Boolean,
    val isActive: Boolean,
    val content: ComposableLambdaImpl,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // The "or 1" sets the lowest bit of the changed mask before updateChangedFlags, so the
        // restarted call is treated as forced.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        CollapsingStepItem(title, isDone, isActive, content, composer, updateChangedFlags)
    }
}

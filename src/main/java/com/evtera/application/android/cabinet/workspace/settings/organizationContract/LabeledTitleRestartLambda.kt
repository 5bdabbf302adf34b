/*
 * Saves the label, value, size and weight of one LabeledTitle_cf5BqRc call so Compose can repeat
 * it on restart.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontWeight

class LabeledTitleRestartLambda(
    val label: String,
    val value: String,
    val size: Long,
    val weight: FontWeight,
    val changed: Int,
    val changed2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        // this.value is needed because the value parameter shadows the property; only changed gets
        // bit 0 set, and changed2 passes through unchanged.
        LabeledTitle_cf5BqRc(label, this.value, size, weight, composer, updateChangedFlags, changed2)
    }
}

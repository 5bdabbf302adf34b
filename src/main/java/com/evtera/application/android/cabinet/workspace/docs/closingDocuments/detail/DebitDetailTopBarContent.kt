/*
 * Draws the top app bar, with its title taken from the activity's appBarTitleState and its
 * elevation following scrollState. The navigation slot shows a back button whose handler calls the
 * activity's onBackPressed.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation

class DebitDetailTopBarContent(
    private val activity: DebitDetailActivity,
    private val scrollState: ScrollState
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // A masked value of 2 means the composer may skip: changed 2 skips while skipping, and
        // changed 3 always redraws.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title is read when this runs, so a change in appBarTitleState is picked up the
            // next time this runs.
            CenterTopAppBar(activity.appBarTitleState.value, null, composableLambda(composer, 1520657027, object : (Composer, Int) -> Unit {

                override fun invoke(navigationComposer: Composer, navigationChanged: Int) {
                    if (navigationChanged and 3 == 2 && navigationComposer.skipping) {
                        navigationComposer.skipToGroupEnd()
                    } else {
                        // The back action is remembered until the activity instance changes.
                        navigationComposer.startReplaceableGroup(-1779581142)
                        val changedInstance = navigationComposer.changedInstance(activity)
                        var remembered = navigationComposer.rememberedValue()
                        // Builds a new handler only on the first run or when the activity instance
                        // differs. Otherwise the stored lambda is reused, which keeps the same
                        // handler across recompositions.
                        if (changedInstance || remembered === Composer.Empty) {
                            remembered = { activity.onBackPressed() }
                            navigationComposer.updateRememberedValue(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onBack = remembered as () -> Unit
                        // This must close the group opened above before BackButton is emitted, so
                        // that start and end stay paired.
                        navigationComposer.endReplaceableGroup()
                        BackButton(onBack, navigationComposer, 0)
                    }
                }
            }), null, 0L, Elevation.ScrollView(scrollState), composer, 384, 26)
        }
    }
}

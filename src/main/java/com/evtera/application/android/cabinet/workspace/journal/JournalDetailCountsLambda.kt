/*
 * Draws a horizontal row of two icon-and-number pairs for the call and message counts, emitting
 * the row's layout node directly through the Composer. A count of zero is shown in the secondary
 * text color, and any other count in the primary one. Every group and the node are closed in
 * reverse order of opening. When the change flags and the composer allow skipping, the body is
 * skipped and the earlier output is kept.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.AppThemeKt
import com.evtera.cabinet1c.R

class JournalDetailCountsLambda(val calls: Int, val messages: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Runs the body unless the low two bits of changed equal 2 while the composer is skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            val horizontalArrangement = Arrangement.spacedBy(8.dp)
            composer.startReplaceableGroup(693286680)
            val companion = Modifier
            val verticalAlignment = Alignment.CenterVertically
            // Children are spaced 8dp apart and centered vertically; the policy is built before
            // the node so it can be set on it.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compoundKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val modifierMaterializerOf = LayoutKt.modifierMaterializerOf(companion)
            // Without an applier, invalidApplier is called instead of building the row.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // First composition creates the node; later ones reuse it and only update its
            // properties.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            modifierMaterializerOf.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Call icon without a content description, shifted down by 4dp of top padding.
            val painter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_block_communications_call, composer)
            ImageKt.Image(painter, null, companion.padding(top = 4.dp), null, null, 0.0f, null, composer, 432, 120)
            val callsColor: Long
            // Each branch opens its own group, which is closed right after, so a count changing
            // between zero and non-zero swaps groups cleanly; for example, 0 calls give the
            // secondary color and 3 calls the primary.
            if (calls == 0) {
                composer.startReplaceableGroup(-1589613891)
                callsColor = AppThemeKt.getTextColorSecondary(composer)
            } else {
                composer.startReplaceableGroup(-1589613125)
                callsColor = AppThemeKt.getTextColorPrimary(composer)
            }
            composer.endReplaceableGroup()
            TextKt.Text__4IGK_g(calls.toString(), null, callsColor, TextUnitKt.getSp(24), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
            // Because spacedBy puts 8dp between every pair of children, this zero-width spacer
            // adds one more gap, so the call count and the message icon sit 16dp apart versus 8dp
            // elsewhere.
            SpacerKt.Spacer(companion.width(0.dp), composer, 0)
            val painter1: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_block_communications_message, composer)
            ImageKt.Image(painter1, null, companion.padding(top = 4.dp), null, null, 0.0f, null, composer, 432, 120)
            val messagesColor: Long
            if (messages == 0) {
                composer.startReplaceableGroup(-1589595779)
                messagesColor = AppThemeKt.getTextColorSecondary(composer)
            } else {
                composer.startReplaceableGroup(-1589595013)
                messagesColor = AppThemeKt.getTextColorPrimary(composer)
            }
            composer.endReplaceableGroup()
            TextKt.Text__4IGK_g(messages.toString(), null, messagesColor, TextUnitKt.getSp(24), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
            // Closes the content group, the layout node, the layout group and the row group.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Skips to the group end, keeping the previously emitted row.
            composer.skipToGroupEnd()
        }
    }
}

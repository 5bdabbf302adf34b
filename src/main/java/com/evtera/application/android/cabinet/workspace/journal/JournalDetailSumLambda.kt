/*
 * Shows a journal's total as a formatted currency amount with a small caption under it, emitting
 * the column's layout node directly through the Composer. The column stacks its children from the
 * top, aligned to the start. Each group and the node are closed in reverse order of opening. When
 * the change flags and the composer allow skipping, the body is skipped and the earlier output is
 * kept.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

import com.evtera.application.android.cabinet.core.composeUI.AppThemeKt
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.cabinet1c.R

class JournalDetailSumLambda(val journal: Journal) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Runs the body unless the low two bits of changed equal 2 while the composer is skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            composer.startReplaceableGroup(-483455358)
            val verticalArrangement = Arrangement.Top
            val companion = Modifier
            val horizontalAlignment = Alignment.Start
            // The policy is built before the node is emitted so it can be set on the node just
            // after.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compoundKeyHash = composer.compoundKeyHash
            val compositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val modifierMaterializerOf = LayoutKt.modifierMaterializerOf(companion)
            // Without an applier, invalidApplier is called instead of building the column.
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
            Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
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
            // Total of services and restoration, formatted as currency.
            val sumText: AnnotatedString = PriceUtils.annotatedCurrencyFormat_7nOQQgY(journal.sum.services + journal.sum.restoration, TextUnitKt.getSp(14), PriceUtils.FractionMode.FRACTION_AUTO, 0L, false, composer, 24)
            // The amount uses 24sp medium weight as the base style; any sizes set inside sumText
            // take precedence over it.
            TextKt.Text_IbK3jfQ(sumText, null, 0L, TextUnitKt.getSp(24), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 199680, 0, 262102)
            val label = StringResources_androidKt.stringResource(R.string.journal_services_sum, composer)
            val labelSize = TextUnitKt.getSp(12)
            val labelColor = AppThemeKt.getTextColorSecondary(composer)
            // Caption in 12sp and the theme's secondary text color, placed below the amount by the
            // column.
            TextKt.Text__4IGK_g(label, null, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // Closes the content group, the layout node, the layout group and the column group.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Skips to the group end, keeping the previously emitted column.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Shows a journal's report count: a fixed zero-reports string when reportsTotal is 0, otherwise
 * one annotated text holding the count and a localized plural label. The two branches use
 * different replaceable groups, so a count changing between zero and non-zero replaces the content
 * rather than mismatching it.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.Context

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.cabinet1c.R

class JournalDetailReportsLambda(val journal: Journal) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        if ((changed and 3) != 2 || !composer.skipping) {
            if (journal.reportsTotal == 0) {
                composer.startReplaceableGroup(599149430)
                // The zero case is plain text at 18sp medium weight, smaller than the 24sp used
                // for a non-zero count.
                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.journal_block_reporting_zero, composer), null, 0L, TextUnitKt.getSp(18), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(599427345)
                composer.startReplaceableGroup(-950493213)
                val builder = AnnotatedString.Builder()
                // Count in medium weight, followed by the plural label in a smaller size.
                val countStyle = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Medium))
                // pop in finally closes the style even if append throws, so later text is not left
                // inside the span.
                try {
                    builder.append(journal.reportsTotal.toString())
                } finally {
                    builder.pop(countStyle)
                }
                composer.startReplaceableGroup(-950485644)
                val labelStyle = builder.pushStyle(SpanStyle(fontSize = TextUnitKt.getSp(14)))
                try {
                    // The plural form is picked from reportsTotal through Android quantity
                    // strings, using the Context from LocalContext; the leading space separates
                    // the label from the number.
                    builder.append(" " + (composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context).resources.getQuantityString(R.plurals.journal_block_reporting_value, journal.reportsTotal))
                } finally {
                    builder.pop(labelStyle)
                }
                composer.endReplaceableGroup()
                val annotatedString = builder.toAnnotatedString()
                composer.endReplaceableGroup()
                // 24sp is the base size; the 14sp span on the label overrides it, so only the
                // count shows at 24sp.
                TextKt.Text_IbK3jfQ(annotatedString, null, 0L, TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 3072, 0, 262134)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

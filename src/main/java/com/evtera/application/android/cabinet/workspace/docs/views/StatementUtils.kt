/*
 * Builds styled text for statement views. The period helpers format dates into black
 * AnnotatedStrings. getSpanString then splices such pieces into a string resource at each %s,
 * keeping their styles. All three read resources, so they can only be called during composition.
 */
package com.evtera.application.android.cabinet.workspace.docs.views

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatementPeriod
import com.evtera.cabinet1c.R
import java.util.Date

object StatementUtils {

    @Composable
    fun getAnnotatedPeriod(period: DebtBankStatementPeriod): AnnotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = colorResource(id = R.color.black))) {
            append(
                stringResource(
                    R.string.date_range,
                    fullDateServerTimeZoneFormat.format(period.start.time),
                    fullDateServerTimeZoneFormat.format(period.end.time)
                )
            )
        }
    }

    @Composable
    fun getAnnotatedHalfPeriod(date: Date): AnnotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = colorResource(id = R.color.black))) {
            append(
                stringResource(
                    R.string.date_range_half,
                    fullDateServerTimeZoneFormat.format(date)
                )
            )
        }
    }

    @Composable
    fun getSpanString(
        @StringRes id: Int,
        vararg args: AnnotatedString?
    ): AnnotatedString {
        // Only the literal "%s" is matched. For example, "From %s to %s" splits into ["From ", "
        // to ", ""], three pieces that take two args.
        val split = stringResource(id = id).split("%s")
        if (split.size == 1) {
            // A template with no %s is returned unstyled, and all args are ignored.
            return AnnotatedString(split[0])
        }
        return buildAnnotatedString {
            split.forEachIndexed { index, value ->
                append(value)
                // Each piece is followed by the arg at its own index, so a missing or null arg
                // leaves its slot empty. For "A %s B" with two args, the second arg is appended
                // after " B", and any further args are dropped.
                if (index < args.size) {
                    args[index]?.let { arg ->
                        append(arg)
                    }
                }
            }
        }
    }

}

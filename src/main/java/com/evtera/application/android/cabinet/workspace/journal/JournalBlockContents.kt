/*
 * Draws the contents of three journal blocks for a month: the communication counts, the services
 * sum and the reporting count. Each is a small composable fed by plain numbers or a Journal. The
 * main value is mostly shown at 24sp, with its caption or unit in a smaller size.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.cabinet1c.R

/**
 * Calls and messages of the month; a zero count is drawn in the secondary colour.
 */
@Composable
internal fun CommunicationsContent(calls: Int, messages: Int) {
    // Every child is separated by 8dp, including the empty spacer further down.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each icon gets 4dp of top padding, which lowers it against the 24sp count beside it.
        Image(
            painter = painterResource(R.drawable.ic_block_communications_call),
            contentDescription = null,
            modifier = Modifier.padding(top = 4.dp),
        )
        // A count of exactly zero switches to the secondary colour; any other value, including a
        // negative one, uses the primary colour.
        Text(
            text = calls.toString(),
            color = if (calls == 0) textColorSecondary else textColorPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
        )
        // A zero-width spacer still counts as a child for spacedBy, so the gap between the call
        // count and the message icon is 8 + 0 + 8 = 16dp instead of 8dp.
        Spacer(modifier = Modifier.width(0.dp))
        Image(
            painter = painterResource(R.drawable.ic_block_communications_message),
            contentDescription = null,
            modifier = Modifier.padding(top = 4.dp),
        )
        Text(
            text = messages.toString(),
            color = if (messages == 0) textColorSecondary else textColorPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Services and restoration of the month, as one sum.
 */
@Composable
internal fun ServicesContent(journal: Journal) {
    Column(verticalArrangement = Arrangement.Top) {
        // Services and restoration are added before formatting, so 1000 and 250 produce a single
        // figure of 1250. withDecimal is off, and the 14.sp argument is handed to PriceUtils
        // together with the fraction mode.
        Text(
            text = PriceUtils.annotatedCurrencyFormat(
                journal.sum.services + journal.sum.restoration,
                14.sp,
                PriceUtils.FractionMode.FRACTION_AUTO,
                withDecimal = false,
            ),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = stringResource(R.string.journal_services_sum),
            color = textColorSecondary,
            fontSize = 12.sp,
        )
    }
}

/**
 * Reports of the month: their count with its plural, or the zero-reporting text.
 */
@Composable
internal fun ReportingContent(journal: Journal) {
    // Exactly zero takes the fixed zero text at 18sp; any other total, negative included, goes to
    // the plural branch.
    if (journal.reportsTotal == 0) {
        Text(
            text = stringResource(R.string.journal_block_reporting_zero),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
        )
    } else {
        // getQuantityString picks the plural form for reportsTotal by the locale's plural rules.
        // No format arguments are passed, so the number is not inserted into the label; it is
        // appended separately below.
        val label = LocalContext.current.resources
            .getQuantityString(R.plurals.journal_block_reporting_value, journal.reportsTotal)
        Text(
            text = buildAnnotatedString {
                // The number is medium weight at the Text's 24sp, and the label follows after one
                // space at 14sp. For example, 3 becomes the number 3, a space and the plural
                // label.
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) { append(journal.reportsTotal.toString()) }
                withStyle(SpanStyle(fontSize = 14.sp)) { append(" $label") }
            },
            fontSize = 24.sp,
        )
    }
}

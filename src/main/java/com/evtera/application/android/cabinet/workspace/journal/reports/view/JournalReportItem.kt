/*
 * Renders one journal report as a flat card with the report name above its formatted date, stacked
 * in a column aligned to the top and start.
 */
package com.evtera.application.android.cabinet.workspace.journal.reports.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports

@Composable
fun JournalReportItemLayout(
    item: JournalReports
) {
    FlatCard(Modifier, 20.dp, 20.dp) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name uses the larger, medium-weight text, and its 8.dp bottom padding is the
            // only gap between name and date, since the column adds no spacing of its own.
            Text(
                text = item.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // The date is formatted with the shared fullDateFormat and drawn smaller in the
            // secondary text colour, so it reads as less prominent than the name.
            Text(
                text = fullDateFormat.format(item.date),
                fontSize = 14.sp,
                color = textColorSecondary
            )
        }
    }
}

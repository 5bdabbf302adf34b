/*
 * Draws the body of one closing-documents row inside an enclosing Row: a weighted column with the
 * name and a line of counters, then an optional trailing arrow. The counters split debitsCount
 * into an overdue part and a remaining part, each with its own icon. The name colour and which
 * counters appear depend only on the three counts. It must be invoked with a RowScope receiver,
 * because the column uses weight.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

/**
 * Holds the values for one row; the counts are not checked, so overdueCount above debitsCount
 * simply hides the second counter.
 */
internal class ClosingDocumentsItemContent(
    private val isEnabled: Boolean,
    private val debitsCount : Int,
    private val doneCount : Int,
    private val name: String,
    private val overdueCount : Int
) {
    @Composable
    operator fun RowScope.invoke() {
        // Weight 1 with fill takes all width left over by the arrow, so the arrow stays pinned to
        // the end of the row.
        Column(
            modifier = Modifier
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is dimmed once every debit is done: debits 3 and done 3 gives secondary,
            // debits 3 and done 2 gives primary, and debits 0 and done 0 also gives secondary.
            val nameColor = if (debitsCount == doneCount)
                textColorSecondary
            else
                textColorPrimary
            Text(
                text = name,
                color = nameColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The overdue counter appears only for a positive overdueCount, so zero or
                // negative values draw nothing.
                if (overdueCount > 0) {
                    Image(
                        painter = painterResource(R.drawable.ic_debt_closing_hot),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp)
                    )

                    Text(
                        text = overdueCount.toString(),
                        modifier = Modifier.padding(end = 6.dp),
                        color = textColorSecondary,
                        fontSize = 12.sp
                    )
                }

                // The second counter shows the debits that are not overdue, for example debits 5
                // and overdue 2 shows 3; equal counts hide it, and both zero leaves the counters
                // line empty.
                if (debitsCount > overdueCount) {
                    Image(
                        painter = painterResource(R.drawable.ic_debt_closing_doc),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp)
                    )

                    Text(
                        text = (debitsCount - overdueCount).toString(),
                        modifier = Modifier.padding(end = 4.dp),
                        color = textColorSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }

        // The grey arrow is drawn only when isEnabled is false, tinted with SrcIn so the drawable
        // keeps its shape and takes the grey colour.
        if (!isEnabled) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(20.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.grey), BlendMode.SrcIn)
            )
        }
    }
}

/*
 * Renders one journal service entry as a card: its name, an optional comment and a divider, then a
 * stack of label/value rows. The unit and sum rows always appear, while the tariff, beyond and
 * price rows are emitted only when those fields are non-null, so absent data leaves no empty row
 * or gap. Quantities go through the shared `tariffDecimalFormat`, and money values go through
 * `PriceUtils.annotatedColoredCurrencyFormat` in the primary text color. Each row splits its width
 * equally between a secondary-colored label on the left and an end-aligned value on the right.
 */
package com.evtera.application.android.cabinet.workspace.journal.services.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.journal.JournalService
import com.evtera.cabinet1c.R

import java.text.DecimalFormat

@JvmField
val tariffDecimalFormat = DecimalFormat("#.##")

/**
 * Takes all of its content from `item` and keeps no state of its own, so it redraws only what
 * `item` currently holds.
 */
@Composable
fun ServiceItemLayout(item: JournalService) {
    FlatCard(
        horizontalPadding = 24.dp,
        verticalPadding = 12.dp
    ) {
        // `spacedBy(12.dp)` places 12 dp between every pair of emitted children. Rows skipped by
        // the null checks below therefore add no spacing, and the bottom padding keeps the last
        // row off the card edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.name,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .fillMaxWidth()
            )

            // The comment is read once into a local. Empty or whitespace-only text is skipped
            // entirely, so a blank comment leaves no blank line with its 12 dp gap.
            val comment = item.comment
            if (comment.isNotBlank()) {
                Text(
                    text = comment,
                    fontSize = 14.sp,
                    color = textColorSecondary,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }

            // The divider's own 4 dp bottom padding adds to the column's 12 dp spacing. This gives
            // about 16 dp between the divider and the first data row.
            Divider(
                color = colorResource(id = R.color.divider_grey),
                thickness = 1.dp,
                modifier = Modifier.padding(bottom = 4.dp)
            )

            // Both texts use `weight(1f, true)`, so each one fills exactly half of the row.
            // `TextAlign.End` then pushes the value to the right edge, and a long label or value
            // wraps within its half instead of pushing into the other.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(id = R.string.services_unit),
                    fontSize = 14.sp,
                    color = textColorSecondary,
                    modifier = Modifier
                        .weight(1f, true)
                )
                Text(
                    text = item.units,
                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f, true)
                )
            }

            // A null tariff removes the whole row rather than showing a placeholder. A present
            // value is formatted with two-decimal precision and shown in green.
            item.tariff?.let { tariff ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.services_count),
                        fontSize = 14.sp,
                        color = textColorSecondary,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                    Text(
                        text = tariffDecimalFormat.format(tariff),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.green),
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                }
            }

            // This row mirrors the tariff row but reads `beyond`, shows the value in red and uses
            // its own label. It is likewise omitted when the value is null.
            item.beyond?.let { beyond ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.services_above_count),
                        fontSize = 14.sp,
                        color = textColorSecondary,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                    Text(
                        text = tariffDecimalFormat.format(beyond),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.red),
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                }
            }

            // Price is optional, unlike the sum below. When present, it is rendered as an
            // annotated currency string built by `PriceUtils` with the primary color, not through
            // `tariffDecimalFormat`.
            item.price?.let { price ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.services_price),
                        fontSize = 14.sp,
                        color = textColorSecondary,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                    Text(
                        text = PriceUtils.annotatedColoredCurrencyFormat(
                            price,
                            color = textColorPrimary
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .weight(1f, true)
                    )
                }
            }

            // The sum row has no null check and is always the last row of the card. Its value goes
            // through the same currency formatter as price, so both money rows look alike.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(id = R.string.services_sum),
                    fontSize = 14.sp,
                    color = textColorSecondary,
                    modifier = Modifier
                        .weight(1f, true)
                )
                Text(
                    text = PriceUtils.annotatedColoredCurrencyFormat(
                        item.sum,
                        color = textColorPrimary
                    ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f, true)
                )
            }
        }
    }
}

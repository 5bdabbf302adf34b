/*
 * Draws the body of an operations card as one centered column: a caption, a rounded badge with the
 * total count, then a row of client and booker labels over a row with their separate counts. The
 * constructor fixes all inputs, and invoke is an operator, so an instance is called like a
 * composable function with the surrounding box scope. One operationsType value picks the caption,
 * the badge background and the badge text color through three separate when expressions. None of
 * them has an else branch, so a new OperationsType value needs a branch in all three before this
 * compiles.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

/**
 * The caller's modifier is applied only to the outer Column; every child starts from a fresh
 * Modifier, so sizes or padding passed in never reach the inner elements.
 */
internal class OperationsBlockContent(
    private val modifier: Modifier,
    private val operationsType: OperationsType,
    private val clientCount: Int,
    private val bookerCount: Int,
) {

    // Content of the operations card, drawn inside the card's box scope.
    @Composable
    operator fun invoke(scope: BoxScope) {
        // fillMaxWidth is chained after the caller's modifier, so the column spans the available
        // width even when the caller sets no size.
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One line with an ellipsis keeps a long localized caption from wrapping, so the badge
            // below stays at the same height in every card.
            Text(
                text = when (operationsType) {
                    OperationsType.FREE -> stringResource(id = R.string.journal_operations_free)
                    OperationsType.TARIFF -> stringResource(id = R.string.journal_operations_tariff)
                    OperationsType.OVER -> stringResource(id = R.string.journal_operations_over)
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Clipping comes before background so the fill is painted inside the rounded shape; in
            // the reverse order the color would have square corners. The 45dp minimum width keeps
            // a short total such as "0" from making a narrow badge, while longer numbers still
            // widen it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        colorResource(
                            when (operationsType) {
                                OperationsType.FREE -> R.color.very_light_grey
                                OperationsType.TARIFF -> R.color.light_green2
                                OperationsType.OVER -> R.color.light_red2
                            }
                        )
                    )
                    .defaultMinSize(minWidth = 45.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The badge shows the sum of both counts, for example 3 clients and 2 bookers give
                // "5".
                Text(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    text = (clientCount + bookerCount).toString(),
                    fontSize = 14.sp,
                    color = colorResource(when(operationsType) {
                        OperationsType.FREE -> R.color.black
                        OperationsType.TARIFF -> R.color.green
                        OperationsType.OVER -> R.color.red
                    }),
                    fontWeight = FontWeight.Medium
                )
            }
            // Both labels have weight 1, so they split the row's width in half and each is
            // centered in its half.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = R.string.journal_client),
                    color = textColorSecondary,
                    textAlign = TextAlign.Center,
                    fontSize = 11.sp
                )
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = R.string.journal_booker),
                    color = textColorSecondary,
                    textAlign = TextAlign.Center,
                    fontSize = 11.sp
                )
            }
            // The "+" has no weight and takes only its own width, while the two weighted counts
            // share the remaining width equally and so sit under the client and booker labels
            // above.
            Row(
                modifier = Modifier
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = clientCount.toString(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "+",
                    fontSize = 12.sp,
                    color = textColorSecondary,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = bookerCount.toString(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // Adds a small bottom gap below the counts inside the card.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

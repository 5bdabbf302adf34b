/*
 * Renders a list of bills in Compose, where each row shows a title, an optional subtitle and an
 * amount whose sign prefix and colour follow a ValueFormatType. BillsLazyColumn remembers a list
 * state and passes it to LazyListWrapperTopDivider, and the LazyColumn then uses the state that
 * the wrapper hands to its content lambda. For each index the list draws one BillItemLayout and
 * applies the same format type to every row.
 */
package com.evtera.application.android.cabinet.workspace.main.bIlls.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.evtera.application.android.cabinet.core.composeUI.LazyListWrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.ValueFormatType
import com.evtera.cabinet1c.R

import kotlinx.collections.immutable.PersistentList

/**
 * Draws one bill row with text on the left and the formatted amount on the right, inside 16dp
 * padding on all sides.
 */
@Composable
fun BillItemLayout(item: BillsItem, type: ValueFormatType) {

    ConstraintLayout(
        Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth(1f)
    ) {
        // Two references let the left column and the amount be constrained against each other
        // rather than only against the parent.
        val (leftColumn, rightValue) = createRefs()

        /* left column */
        Column(
            modifier = Modifier
                .constrainAs(leftColumn) {
                    start.linkTo(parent.start)
                    // The column stops 16dp before the amount, and fillToConstraints gives it only
                    // the remaining width, so a long title is cut off with an ellipsis instead of
                    // running under the amount, which keeps its natural width.
                    end.linkTo(rightValue.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.title,
                color = textColorPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // When the subtitle is null, no second line is laid out, so that row is only one text
            // line tall.
            item.subtitle?.let {
                Text(
                    text = it,
                    color = textColorSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        /* right column value */
        Text(
            modifier = Modifier.constrainAs(rightValue) {
                end.linkTo(parent.end)
                // Linking both top and bottom to the parent centres the amount vertically against
                // a column of one or two lines.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            text = PriceUtils.annotatedColoredCurrencyFormat(
                item.value,
                when (type) {
                    // One type chooses both the prefix passed to PriceUtils and, in the next when,
                    // its colour. POSITIVE and NEGATIVE take their prefixes from string resources,
                    // while NORMAL adds no resource prefix and uses the primary text colour.
                    ValueFormatType.POSITIVE -> stringResource(R.string.bills_positive_prefix)
                    ValueFormatType.NEGATIVE -> stringResource(R.string.bills_negative_prefix)
                    ValueFormatType.NORMAL -> ""
                },
                when (type) {
                    ValueFormatType.NEGATIVE -> colorResource(R.color.red)
                    ValueFormatType.POSITIVE -> colorResource(R.color.green)
                    ValueFormatType.NORMAL -> textColorPrimary
                }
            ),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

    }
}

@Composable
fun BillsLazyColumn(list: PersistentList<BillsItem>, type: ValueFormatType = ValueFormatType.NORMAL) {
    // Remembering the state keeps the scroll position across recompositions.
    val listState = rememberLazyListState()
    LazyListWrapperTopDivider(listState) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = it
        ) {
            // With key null, items are identified by position, and an empty list produces no rows.
            // A divider is drawn only while idx is below lastIndex, so n rows get n-1 dividers.
            // For example, three bills get dividers after indexes 0 and 1, and none after the last
            // row.
            items(
                count = list.size,
                key = null,
                itemContent = { idx ->
                    val item = list[idx]
                    BillItemLayout(item, type)
                    if (idx < list.lastIndex) Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = colorResource(R.color.grey_e8),
                        thickness = 1.dp
                    )
                }
            )
        }
    }
}

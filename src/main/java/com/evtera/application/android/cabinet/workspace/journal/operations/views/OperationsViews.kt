/*
 * Jetpack Compose views for an operations journal: a summary header card, and an expandable card
 * for each operation item. OperationsItemLayout adds up three value groups (free, tariff, over),
 * each with a first and a second number, across every entry of item.list and shows the totals in
 * equal-width columns. Tapping the "more" row flips local expanded state, which reveals a
 * DetailsView for each qualifying entry. Every number is rendered through
 * OperationsResources.formatValue with the isSplitValues flag. isHideTariff removes the middle
 * column from the split titles, the totals and the details alike, so the free, tariff, over column
 * order must stay the same in all three rows.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations.views

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.journal.operations.OperationsItem
import com.evtera.application.android.cabinet.workspace.journal.operations.OperationsItemValues
import com.evtera.application.android.cabinet.workspace.journal.operations.OperationsResources
import com.evtera.cabinet1c.R

/**
 * A null modifier falls back to a plain Modifier. The title comes from a string resource and is
 * cut to one ellipsized line. The value is drawn as a rounded chip whose text and background
 * colours are both resource ids.
 */
@Composable
internal fun HeaderOperations(modifier: Modifier?, @StringRes titleRes: Int, value: String, @ColorRes colorText: Int, @ColorRes backColor: Int) =
    FlatCard(
        modifier = modifier ?: Modifier,
        verticalPadding = 12.dp
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = titleRes),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Modifier order matters here. The first padding spaces the chip away from the title,
            // the background then covers what remains, and the second padding insets the text
            // inside the coloured area.
            Text(
                text = value,
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 4.dp)
                    .background(
                        color = colorResource(id = backColor),
                        shape = RoundedCornerShape(4.dp),
                    )
                    .padding(horizontal = 18.dp, vertical = 6.dp),
                color = colorResource(id = colorText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }

@Composable
internal fun OperationsItemLayout(item: OperationsItem, isSplitValues: Boolean, isShowZeros: Boolean, isHideTariff: Boolean) = FlatCard(horizontalPadding = 0.dp, verticalPadding = 0.dp) {
    // Starts collapsed and is held with remember only, so each card keeps its own state while it
    // stays in composition.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(top = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // Split mode adds a caption row above the totals. The tariff caption is skipped under the
        // same condition as the tariff value below, so captions and values line up with the same
        // weights.
        if (isSplitValues) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TitleSplitView(Modifier.weight(1f))
                if (!isHideTariff)
                    TitleSplitView(Modifier.weight(1f))
                TitleSplitView(Modifier.weight(1f))
            }
        }
        Row(
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each field is summed over all entries. For example, entries with freeFirst 3 and 5
            // give a first value of 8. An empty list sums every field to zero.
            ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.list.sumOf { it.freeFirst }, item.list.sumOf { it.freeSecond }, isSplitValues))
            if (!isHideTariff)
                ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.list.sumOf { it.tariffFirst }, item.list.sumOf { it.tariffSecond }, isSplitValues))
            ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.list.sumOf { it.overFirst }, item.list.sumOf { it.overSecond }, isSplitValues))
        }
        // Remembered so the clickable below keeps the same interaction source across
        // recompositions; indication = null removes the press ripple.
        val source = remember { MutableInteractionSource() }

        // The whole text-and-arrow row is the tap target, and each tap inverts expanded.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(interactionSource = source, indication = null) { expanded = !expanded }
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the primary colour while expanded and the secondary colour while collapsed.
            Text(
                text = stringResource(id = R.string.operations_more),
                color = if (expanded) textColorPrimary else textColorSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The arrow points up when expanded and down when collapsed.
            val painter = painterResource(id = if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
            Image(painter, contentDescription = null, modifier = Modifier.size(20.dp), contentScale = ContentScale.Inside, colorFilter = ColorFilter.tint(colorResource(id = R.color.grey)))
        }

        // The divider and details are shown only while expanded, with the default enter and exit
        // animation.
        AnimatedVisibility(visible = expanded) {
            Divider(color = colorResource(id = R.color.divider_grey))
            Column(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                for (values in item.list) {
                    // Without isShowZeros, an entry is skipped when its six fields add up to zero.
                    // The test is on their sum, not on each field separately; an all-zero entry is
                    // hidden, while one with freeFirst 1 and everything else 0 is shown.
                    if (isShowZeros || (values.freeFirst + values.freeSecond + values.tariffFirst + values.tariffSecond + values.overFirst + values.overSecond != 0))
                        DetailsView(item = values, isHideTariff = isHideTariff, isSplitValues = isSplitValues)
                }
            }
        }
    }
}

/**
 * Lays out one entry with the same column scheme as the totals row, using its own values directly
 * and no summing.
 */
@Composable
internal fun DetailsView(item: OperationsItemValues, isHideTariff: Boolean, isSplitValues: Boolean) =
    Column(modifier = Modifier.padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = item.title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = textColorSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight(1f) modifiers make the two or three columns split the row width equally,
            // matching the totals row above.
            ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.freeFirst, item.freeSecond, isSplitValues))
            if (!isHideTariff) ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.tariffFirst, item.tariffSecond, isSplitValues))
            ValueView(Modifier.weight(1f), OperationsResources.formatValue(item.overFirst, item.overSecond, isSplitValues))
        }
    }

/**
 * Shared by the totals and the details rows. The caller's modifier carries the column weight, and
 * the text is an AnnotatedString already formatted by OperationsResources.formatValue.
 */
@Composable
private fun ValueView(modifier: Modifier, string: AnnotatedString) =
    Text(
        text = string,
        modifier,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

/**
 * Every split column gets the same caption resource; only its position tells the columns apart.
 */
@Composable
private fun TitleSplitView(modifier: Modifier) =
    Text(
        text = stringResource(id = R.string.operations_split_value),
        modifier,
        color = textColorSecondary,
        fontSize = 10.sp,
        textAlign = TextAlign.Center
    )

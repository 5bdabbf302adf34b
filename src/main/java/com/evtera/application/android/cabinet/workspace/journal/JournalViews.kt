/*
 * Builds the Compose UI for a journal's detail view from a single Journal value, with the caller
 * supplying the click callbacks. JournalDetail stacks the sections top to bottom: tariff summary,
 * optional cost bar, approval area, operation counters, and the communications, services and
 * reports cards. Data flows one way, from the Journal into the child composables, and user actions
 * go back out only through the lambdas passed in. The only local state is a remembered
 * expand/collapse flag in the approval area and a remembered background bitmap in each block card.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.GreenFilledButton
import com.evtera.application.android.cabinet.core.composeUI.RedOutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.nameResource
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.journal.JournalStatus
import com.evtera.application.cabinet.domain.model.core.journal.TariffUnit
import com.evtera.application.cabinet.domain.model.core.organization.Tariff
import com.evtera.cabinet1c.R
import kotlin.math.abs

@Composable
internal fun JournalDetail(
    journal: Journal,
    addCommentAction: () -> Unit,
    approveAction: () -> Unit,
    operationsAction: () -> Unit,
    communicationsAction: () -> Unit,
    servicesAction: () -> Unit,
    reportsAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Child order sets the on-screen order: tariff, optional cost bar, divider, approval,
    // operations, then the cards. Each section decides for itself whether it appears.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        TariffBlock(journal = journal)
        // The bar is hidden when the total's magnitude is below ZERO_SUM_EPSILON. For example,
        // totals of 0.004 or -0.009 hide it, while 0.01 shows it. This check covers the total
        // only; IndicatorBlock still hides each zero segment on its own.
        if (!(abs(journal.sum.total) < ZERO_SUM_EPSILON)) IndicatorBlock(journal = journal)
        Divider(
            modifier = Modifier
                .padding(top = 14.dp),
            color = colorResource(R.color.grey_e8)
        )
        ApprovalBlock(journal = journal, addCommentAction = addCommentAction, approveAction = approveAction)
        Spacer(modifier = Modifier.height(32.dp))
        // The operations header and counters appear only for these four tariffs. Any other tariff
        // skips straight to the cards.
        val operationTariffs = listOf ( Tariff.UNDEFINED, Tariff.COMPREHENSIVE_SERVICE,
            Tariff.ZERO_REPORTING, Tariff.REPORTING )
        if (journal.tariff in operationTariffs) {
            OperationsHeader()
            // Each counter card has weight 1f, so the cards share the row width equally. That
            // gives three columns for UNDEFINED and COMPREHENSIVE_SERVICE, and two for the
            // reporting tariffs.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 12.dp)
            ) {
                OperationsBlock(journal.client.free, journal.booker.free, OperationsType.FREE, Modifier.weight(1f), operationsAction)
                // The in-tariff column is left out for REPORTING and ZERO_REPORTING, so those
                // tariffs show only the free and beyond counters.
                if (!(journal.tariff == Tariff.REPORTING || journal.tariff == Tariff.ZERO_REPORTING))
                    OperationsBlock(journal.client.tariff, journal.booker.tariff, OperationsType.TARIFF, Modifier.weight(1f), operationsAction)
                OperationsBlock(journal.client.beyond, journal.booker.beyond, OperationsType.OVER, Modifier.weight(1f), operationsAction)
            }
        }
        // Communications block
        val communications =  journal.communicationsTotal
        // A missing communications total counts as zero calls and zero messages. The card then
        // gets showArrow = false, which also turns off its click handling.
        val callsTotal = communications?.calls ?: 0
        val messagesTotal = communications?.messages ?: 0
        // This card always appears. Only its arrow and clickability depend on there being at least
        // one call or message. For example, 0 calls and 3 messages make it clickable.
        JournalBlockButton(
            R.string.journal_block_communications,
            R.drawable.ic_block_communications,
            R.drawable.back_journal_communications,
            communicationsAction,
            (callsTotal + messagesTotal != 0)) {
            CommunicationsContent(callsTotal, messagesTotal)
        }
        // Services block
        if ((journal.servicesTotal + journal.restorationTotal) > 0) {
            JournalBlockButton(
                R.string.journal_block_services,
                R.drawable.ic_block_services,
                R.drawable.back_journal_services,
                servicesAction) {
                ServicesContent(journal = journal)
            }
        }
        // Reports block
        if (journal.tariff != Tariff.PROGRAM_AND_CONSULTATION) {
            JournalBlockButton(
                R.string.journal_block_reporting,
                R.drawable.ic_block_reports,
                R.drawable.back_journal_reports,
                reportsAction,
                (journal.reportsTotal > 0)) {
                ReportingContent(journal = journal)
            }
        }
        // Bottom spacing after the last card. It stays even when the services and reports cards
        // are hidden.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Emits its children straight into the caller's Column, in this order: the caption, the tariff
 * name, then a row with the monthly amount and an optional units column.
 */
@Composable
internal fun TariffBlock(journal: Journal) {
    Text(
        text = stringResource(id = R.string.journal_tariff),
        color = textColorSecondary,
        fontSize = 12.sp
    )
    Text(
        text = stringResource(id = journal.tariff.nameResource()),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
    Spacer(modifier = Modifier.height(14.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
            // The total is passed with a smaller font size for its fractional part and
            // FRACTION_AUTO mode; how these are applied is up to PriceUtils.
            Text(
                text = PriceUtils.annotatedCurrencyFormat(journal.sum.total, fontSizeFraction = 14.sp,
                    PriceUtils.FractionMode.FRACTION_AUTO),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium
            )
            // The negative offset pulls the caption up toward the large amount. It does not change
            // the space the layout reserves.
            Text(
                text =  stringResource(id = R.string.journal_amount_month),
                modifier = Modifier.offset(y = (-4).dp),
                color = textColorSecondary,
                fontSize = 12.sp
            )
        }
        // The units column appears only when the journal has a tariff unit; otherwise the row
        // holds just the amount.
        journal.tariffUnit?.let {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
                // The range is trimmed and added in parentheses at a smaller size only when it is
                // not blank. For example, unitsTotal 12 with range " 1-15 " renders "12 (1-15)",
                // and unitsTotal 12 with range "  " renders just "12".
                val range = journal.range.trim()
                val unitsText = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Medium)) {
                        append(journal.unitsTotal.toString())
                    }
                    if (range.isNotBlank()) {
                        withStyle(SpanStyle(fontSize = 11.sp)) {
                            append(" ($range)")
                        }
                    }
                }
                Text(
                    text = unitsText,
                    fontSize = 24.sp
                )
                Text(
                    text =  stringResource(id = when (journal.tariffUnit!!) {
                        TariffUnit.OPERATION -> R.string.journal_operations
                        TariffUnit.EMPLOYEE -> R.string.journal_employee
                    }),
                    modifier = Modifier.offset(y = (-4).dp),
                    color = textColorSecondary,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Draws the proportional cost bar and, below it, a legend entry for each non-zero component. Both
 * use the same isNotZero checks, so the bar segments and legend entries appear together.
 */
@Composable
internal fun IndicatorBlock(journal: Journal) {
    val tariffValue = journal.sum.tariff
    val recoveryValue = journal.sum.restoration
    val overValue = journal.sum.services
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 14.dp)
    ) {
        // Each present amount becomes a bar segment whose width is proportional to its sum's magnitude. For
        // example, tariff 3000, restoration 1000 and services 500 give widths in the ratio 6:2:1.
        // Compose rejects a weight of zero, so zero amounts are left out entirely.
        if (PriceUtils.isNotZero(tariffValue))
            // The bar is weighted by magnitude, but the legend shows the signed value. A negative
            // amount therefore gets a normal-width segment while its label keeps the minus sign.
            TariffIndicator(type = TariffType.TARIFF, Modifier
                .height(4.dp)
                .weight(abs(tariffValue).toFloat()))
        if (PriceUtils.isNotZero(recoveryValue))
            TariffIndicator(type = TariffType.RECOVERY, Modifier
                .height(4.dp)
                .weight(abs(recoveryValue).toFloat()))
        if (PriceUtils.isNotZero(overValue))
            TariffIndicator(type = TariffType.OVER, Modifier
                .height(4.dp)
                .weight(abs(overValue).toFloat()))
    }
    // SpaceBetween puts the first present entry at the start and the last at the end. With only
    // one entry present, it sits at the start.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
    ) {
        if (PriceUtils.isNotZero(tariffValue))
            TariffItem(tariffValue, TariffType.TARIFF)
        if (PriceUtils.isNotZero(recoveryValue)) {
            // Only the recovery entry gets extra start padding, which keeps it apart from the
            // tariff entry before it.
            TariffItem(recoveryValue, TariffType.RECOVERY, Modifier.padding(start = 8.dp))
        }
        if (PriceUtils.isNotZero(overValue))
            TariffItem(overValue, TariffType.OVER)
    }
}

/**
 * Its shape comes from the size the caller gives. The 4dp-high weighted bar becomes a rounded
 * strip, and the 8dp square in TariffItem becomes a dot. The colour is picked per TariffType:
 * green, blue or red.
 */
@Composable
internal fun TariffIndicator(type: TariffType, modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(colorResource(id = when (type) {
        TariffType.TARIFF -> R.color.green
        TariffType.RECOVERY -> R.color.blue
        TariffType.OVER -> R.color.red
    }), shape = CircleShape))
}

@Composable
internal fun TariffItem(value: Double, type: TariffType, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The 7dp top padding drops the 8dp dot to line up with the first line of the 16sp amount
        // rather than the row's top edge.
        TariffIndicator(type = type, modifier = Modifier
            .padding(top = 7.dp, end = 6.dp)
            .size(8.dp)
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
            Text(
                text = PriceUtils.annotatedCurrencyFormat(value),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text =  stringResource(
                    id = when (type) {
                        TariffType.TARIFF -> R.string.journal_indicator_tariff
                        TariffType.RECOVERY -> R.string.journal_indicator_recovery
                        TariffType.OVER -> R.string.journal_indicator_over
                    }), color = textColorSecondary,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Picks one of three layouts from journal.status: approved, approving (auto-approval pending), and
 * any other status, which shows the approve and comment buttons. The two callbacks are used only
 * in that last branch.
 */
@Composable
internal fun ApprovalBlock(
    journal: Journal,
    addCommentAction: () -> Unit,
    approveAction: () ->  Unit
) {
    when (journal.status) {
        JournalStatus.APPROVED -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 14.dp)
            ) {
                // The APPROVED branch assumes approval is set. A journal with this status but a
                // null approval throws here.
                val user = journal.approval!!.user
                // Uses the full avatar URL when present and falls back to the preview otherwise.
                Avatar(name = user.name, imageUrl = user.avatar ?: user.avatarPreview,
                    fontSize = 14.sp, size = 35.dp)
                // Weight 1f lets the text column take the space left over, which keeps the check
                // icon at the row's end. The single-line, ellipsized texts stop a long name from
                // wrapping.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start,
                    modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(id = R.string.journal_approved),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    Text(
                        text =  stringResource(R.string.journal_employee_description_format,
                            user.name, fullDateFormat.format(journal.approval!!.date)),
                        color = textColorSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_approved),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        JournalStatus.APPROVING -> {
            // Expansion state is kept per call position, starts collapsed, and is lost when the
            // journal leaves the APPROVING branch.
            val showExpanded = remember {
                mutableStateOf(false)
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 14.dp)
            ) {
                // The same check icon as the approved state, tinted blue here to mark approval as
                // still pending.
                Image(
                    painter = painterResource(id = R.drawable.ic_approved),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.blue))
                )
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
                    // Tapping the title and arrow flips the remembered flag. That flag drives both
                    // the arrow's direction and the DropdownContent below.
                    DropdownArrow(expanded = showExpanded.value,
                        modifier = Modifier.clickWithoutRipple(enabled = true, onClick = {
                            showExpanded.value = showExpanded.value.not()
                        })) {
                        Text(
                            text = stringResource(id = R.string.journal_approved_auto),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The date line appears only when approval data exists; there is no
                    // placeholder when it is null.
                    journal.approval?.let {
                        Text(
                            text = fullDateFormat.format(it.date),
                            color = textColorSecondary,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            // The explanation is placed outside the Row so that it expands beneath the whole
            // header rather than beside the icon.
            DropdownContent(showExpanded.value) {
                Text(
                    text = stringResource(
                        R.string.journal_approved_auto_description,
                        journal.daysToAutoAgreed ?: 0
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                    color = textColorSecondary,
                    fontSize = 12.sp
                )
            }
        }
        else -> {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.journal_approve_header),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The two buttons share the row width equally through their 1f weights. The comment
            // button comes first, the approve button second.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 14.dp)
            ) {
                RedOutlinedButton(text = R.string.journal_have_comments,
                    modifier = Modifier.weight(1f), onClick = addCommentAction)
                GreenFilledButton(text = R.string.journal_approve,
                    modifier = Modifier.weight(1f), onClick = approveAction)
            }
            // The auto-approval hint and its expandable explanation appear only when an auto-agree
            // date exists.
            if (journal.autoAgreedDate != null) {
                Spacer(modifier = Modifier.height(14.dp))
                // Because this remember sits inside the if, the flag is dropped whenever
                // autoAgreedDate becomes null. When it reappears, the hint starts collapsed again.
                val showExpanded = remember {
                    mutableStateOf(false)
                }
                DropdownArrow(expanded = showExpanded.value,
                    modifier = Modifier.clickWithoutRipple(enabled = true, onClick = {
                        showExpanded.value = showExpanded.value.not()
                    })) {
                    Text(
                        text = stringResource(
                            R.string.journal_approve_auto,
                            fullDateFormat.format(journal.autoAgreedDate!!)
                        ),
                        color = textColorSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                DropdownContent(showExpanded.value) {
                    Text(
                        text = stringResource(
                            R.string.journal_approve_auto_description,
                            journal.daysToAutoAgreed ?: 0
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = textColorSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Draws the caller's content followed by a down arrow. It has no state of its own; the caller owns
 * the expanded flag and attaches the click handling through modifier.
 */
@Composable
internal fun DropdownArrow(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        content()
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier.scale(if (expanded) -1f else 1f)
        )
    }
}

/**
 * Wraps AnimatedVisibility: when opening, content fades in while growing downward; when closing,
 * it shrinks and fades out. It leaves composition once the exit animation ends.
 */
@Composable
internal fun DropdownContent(expanded: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    androidx.compose.animation.AnimatedVisibility(visible = expanded,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut()) {
        content()
    }
}

/**
 * A full-width card with a 44dp header row (icon, title, and an optional arrow pushed to the end),
 * with the caller's content below it. showArrow controls both the arrow and whether taps reach
 * onClick.
 */
@Composable
internal fun JournalBlockButton(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    @DrawableRes backgroundRes: Int,
    onClick: () -> Unit,
    showArrow: Boolean = true,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The drawable is converted to a bitmap once, when this call first enters composition, and
    // then reused on every recomposition and draw. getDrawable must return non-null, or this
    // throws.
    val backgroundBitmap = remember {
        AppCompatResources.getDrawable(context, backgroundRes)!!
            .toBitmap().asImageBitmap()
    }
    Box(
        contentAlignment = Alignment.TopStart, modifier = Modifier
        .padding(top = 6.dp)
        .fillMaxWidth()
        .shapeWithBorder()
        .clickable(enabled = showArrow, onClick = onClick)
        .drawWithContent {
            // The bitmap is drawn first at its own pixel size from the top-left corner, with no
            // scaling, and the card's children are drawn over it.
            drawImage(backgroundBitmap)
            drawContent()
        }
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp)
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Text(
                    text = stringResource(id = textRes),
                    color = textColorSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // The weighted spacer takes up all the free width, pushing the optional arrow to
                // the far end.
                Spacer(modifier = Modifier.weight(1f))
                if (showArrow) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey))
                    )
                }
            }

            Box(
                contentAlignment = Alignment.TopStart, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, end = 16.dp, bottom = 12.dp)
            ) {
                content()
            }
        }
    }
}

/**
 * A title with a grey arrow. It has no click handling of its own; each OperationsBlock below
 * handles its own taps.
 */
@Composable
internal fun OperationsHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.journal_operations),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 2.dp)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey))
        )
    }
}

/**
 * A clickable card for one operation category. The booker value is shown large and the client
 * value smaller underneath. type supplies both the caption and the badge icon.
 */
@Composable
internal fun OperationsBlock(
    clientValue: Int,
    bookerValue: Int,
    type: OperationsType,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    FlatCard(
        modifier
            .clickable(onClick = onClick),
        4.dp,
        10.dp
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(10.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = modifier
            ) {
                Text(
                    text = stringResource(id = type.textRes),
                    color = textColorSecondary,
                    fontSize = 11.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The booker count is the main figure and the client count is the secondary line.
                // Swapping the arguments at a call site would swap their emphasis.
                Text(
                    text = bookerValue.toString(),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
                Text(text = clientValue.toString(),
                    color = textColorSecondary,
                    fontSize = 11.sp
                )
            }
            Image(
                painter = painterResource(id = type.badgeRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * The cut-off JournalDetail uses to treat a total as zero. Magnitudes strictly below this hide the
 * cost bar.
 */
private const val ZERO_SUM_EPSILON = 0.01

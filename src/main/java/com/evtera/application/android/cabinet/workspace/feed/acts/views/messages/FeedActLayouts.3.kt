package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.feed.acts.views.AssignmentTooltipElement
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TooltipWithIcon
import com.evtera.application.android.cabinet.workspace.feed.acts.views.WrappableMessageAnnotatedText
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.cabinet1c.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date

/**
 * Sends an approve action for this message's context when the first button is pressed.
 */
private fun firstAssignmentAction(args: MessageArgs): () -> Unit = {
    ActionSender.send(ApproveAssignmentContentAction(context = args.context))
}

/**
 * Sends a decline action for this message's context when the second button is pressed.
 */
private fun secondAssignmentAction(args: MessageArgs): () -> Unit = {
    ActionSender.send(DeclineAssignmentContentAction(context = args.context))
}


/**
 * Lays out an assignment message: the status header, the services with their
 * estimates, amounts and sums, the total and the approval block.
 */
@Composable
fun AssignmentMessage(args: MessageArgs) {
    // Without an assignment nothing is drawn at all.
    val assignmentPrim = args.message.assignment ?: return
    assignmentPrim.let { assignment ->
        RootFeedActLayout(args = args) { maxWidth, _, _ ->
            val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
            // Kept equal to the 15.dp passed to AssignmentTooltipElement, so text plus icon fit in
            // maxWidth. At density 2.0, a 300.dp row is 600 px, leaving 570 px for text.
            val tooltipWidthPx = with(LocalDensity.current) { 15.dp.toPx().toInt() }
            // Width left for the text next to the tooltip icon
            val messageWidthPx = maxWidthPx - tooltipWidthPx
            // The information part of the header is hidden only while the assignment is still
            // awaiting approval.
            HeaderWithStatus(
                caption = R.string.chat_assignment,
                headerId = when (assignment.status) {
                    AssignmentStatus.APPROVING -> R.string.chat_assignment_approving
                    AssignmentStatus.WORK -> R.string.chat_assignment_work
                    AssignmentStatus.DONE -> R.string.chat_assignment_done
                    AssignmentStatus.CANCELLED -> R.string.chat_assignment_cancelled
                    AssignmentStatus.TEMPLATE ->R.string.chat_assignment_template
                },
                statusColorId = when (assignment.status) {
                    AssignmentStatus.APPROVING -> R.color.dark_gray_neutral
                    AssignmentStatus.WORK -> R.color.dark_gray_neutral
                    AssignmentStatus.TEMPLATE -> R.color.dark_gray_neutral
                    AssignmentStatus.DONE -> R.color.green
                    AssignmentStatus.CANCELLED -> R.color.red2
                },
                showInformation = assignment.status != AssignmentStatus.APPROVING
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(id = R.string.chat_assignment_number_date,
                        assignment.number, fullDateFormat.format(assignment.date)),
                    color = textColorPrimary,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.5.sp,
                    ),
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // servicesCount includes null entries, so it decides on dividers and the total
                // even when some entries are skipped.
                val services = assignment.services
                val servicesCount = services?.size ?: 0
                // These flags gather across all services and choose the total's pattern and note
                // after the loop.
                var hasRange = false
                var hasApproximate = false
                val sumPattern = "%s"
                services?.forEach { service ->
                    if (service != null) {
                        val amountMax = service.amount_max
                        // Both the low and high values are always passed to the pattern. The plain
                        // "%s" shows only the first, because String.format ignores extra
                        // arguments.
                        var costPattern = "%s"
                        if (service.estimation == FeedActOptionsServiceEstimation.APPROXIMATE) {
                            hasApproximate = true
                            costPattern = stringResource(
                                R.string.chat_assignment_approximate_symbol)
                        } else if (service.estimation == FeedActOptionsServiceEstimation.RANGE) {
                            hasRange = true
                            costPattern = stringResource(
                                R.string.chat_assignment_from_to)
                        }
                        MessageAnnotatedText(
                            caption = R.string.chat_assignment_services,
                            value = service.name,
                            valueColor = textColorPrimary,
                            valueFontWeight = FontWeight.Medium,
                        )
                        // A service without a date shows the current time.
                        val date = service.date ?: Date()
                        MessageAnnotatedText(
                            caption = R.string.chat_assignment_time,
                            value = fullDateFormat.format(date),
                            valueColor = textColorPrimary,
                            valueFontWeight = FontWeight.Medium
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // "#.#" keeps at most one fractional digit and uses a comma. For
                            // example, 3.0 becomes "3" and 1.5 becomes "1,5".
                            val amounts = costPattern.format(
                                DecimalFormat("#.#", DecimalFormatSymbols
                                    .getInstance().apply {
                                        decimalSeparator = ','
                                    }).format(service.amount),
                                DecimalFormat("#.#", DecimalFormatSymbols
                                    .getInstance().apply {
                                        decimalSeparator = ','
                                    }).format(amountMax).toString(),
                            )
                            WrappableMessageAnnotatedText(
                                caption = stringResource(
                                    R.string.chat_assignment_amount),
                                value = "$amounts ${service.unit}",
                                availableWidth = messageWidthPx,
                                valueColor = textColorPrimary,
                                valueFontWeight = FontWeight.Medium,
                            )
                            AssignmentTooltipElement(service, 0, 15.dp)
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // For a range the lower sum drops decimals. Otherwise it is the only
                            // sum shown.
                            val sum1 = PriceUtils.annotatedCurrencyFormat(
                                value = service.cost,
                                fontSize = 1.em,
                                withDecimal = service.estimation != FeedActOptionsServiceEstimation.RANGE
                            )
                            // Upper sum is price times amount_max. It is shown only when the
                            // pattern uses a second value.
                            val sum2 = PriceUtils.annotatedCurrencyFormat(
                                value = service.price * amountMax,
                                fontSize = 1.em,
                            )
                            val costSumString = costPattern.format(
                                sum1.text, sum2.text)
                            WrappableMessageAnnotatedText(
                                caption = stringResource(
                                    R.string.chat_assignment_on_sum),
                                value = costSumString,
                                availableWidth = messageWidthPx,
                                valueColor = textColorPrimary,
                                valueFontWeight = FontWeight.Medium
                            )
                            AssignmentTooltipElement(service, 0, 15.dp)
                        }
                    }
                    // This sits outside the null check, so a divider follows every entry, null
                    // ones included, when there are several. A single service gets its inexact
                    // note here, since the total block below needs more than one entry.
                    if (servicesCount > 1) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                        )
                    } else if (hasRange || hasApproximate) {
                        MessageAnnotatedText(
                            stringResource(R.string.chat_assignment_not_accurate_phrase),
                            value = ""
                        )
                    }
                }
                // The total block appears only for more than one entry.
                if (servicesCount > 1) {
                    // A range wins over approximate, so a mix of both shows the total as a from-to
                    // value.
                    val pattern = when {
                        hasRange -> stringResource(R.string.chat_assignment_from_to)
                        hasApproximate -> stringResource(R.string.chat_assignment_approximate_symbol)
                        else -> sumPattern
                    }
                    // Upper bound of the total when some services are estimated as a range
                    val rangeSum = if (hasRange && services != null) {
                        services.sumOf { service ->
                            if (service != null) {
                                when (service.estimation) {
                                    FeedActOptionsServiceEstimation.RANGE -> service.amount_max * service.price
                                    else -> service.cost
                                }
                            } else 0.0
                        }
                    } else 0.0
                    // The lower bound of the total is the assignment's own sum, not a sum over the
                    // services. It drops decimals when a range is present.
                    val sum1 = PriceUtils.annotatedCurrencyFormat(
                        assignment.sum, fontSize = 1.em,
                        withDecimal = !hasRange
                    )
                    val sum2 = PriceUtils.annotatedCurrencyFormat(
                        rangeSum, fontSize = 1.em)
                    val totalText = pattern.format(sum1.text, sum2.text
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WrappableMessageAnnotatedText(
                                caption = stringResource(
                                    R.string.chat_assignment_total),
                                value = totalText,
                                availableWidth = messageWidthPx,
                                captionColor = textColorPrimary,
                                valueColor = textColorPrimary,
                                valueFontWeight = FontWeight.SemiBold,
                                captionFontWeight = FontWeight.SemiBold
                            )
                            // The approximate tooltip is not shown once a range is present,
                            // matching the pattern choice above.
                            if (hasApproximate && !hasRange) {
                                TooltipWithIcon(
                                    tooltipText = stringResource(id = R.string.chat_assignment_approximate_value)
                                )
                            }
                        }
                        if (hasRange || hasApproximate) {
                            MessageAnnotatedText(
                                stringResource(R.string.chat_assignment_not_accurate_phrase),
                                value = ""
                            )
                        }
                    }
                }
            }
            // The approved or declined status block appears only after a decision. Approved takes
            // precedence if both flags are set.
            if (assignment.approved || assignment.declined) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    MessageStatus(
                        null,
                        statusTextId = if (assignment.approved)
                            R.string.chat_assignment_status_approved else
                                R.string.chat_assignment_status_declined,
                        statusIcon = if (assignment.approved)
                            R.drawable.ic_status_ok_filled else R.drawable.ic_status_declined_filled
                    )
                    val canceler = assignment.canceler
                    val statusDate = assignment.statusDate
                    // Author and date are shown only when both are known.
                    if (canceler != null && statusDate != null) {
                        AuthorAndDateApprove(
                            author = canceler.userName,
                            date = statusDate,
                            maxWidth = maxWidth
                        )
                    }
                }
            }
            // Approve and decline buttons are offered only while the status is APPROVING.
            if (assignment.status == AssignmentStatus.APPROVING) {
                // remember(args) keeps the same callbacks across recompositions until args change.
                ApprovingWidget(
                    modifier = Modifier.align(Alignment.End),
                    onFirstClick = remember(args) { firstAssignmentAction(args) },
                    onSecondClick = remember(args) { secondAssignmentAction(args) },
                )
            }
        }
    }
}

/*
 * Turns each feed act into its Compose message layout. BaseFeedActLayout is the entry point: it
 * switches on the act type and, for system, messenger and document acts, on the subtype of their
 * options, then calls one composable per kind, falling back to BasicMessage. User-facing acts are
 * wrapped in RootFeedActLayout, whose content lambda runs in a column and receives a Dp width plus
 * two slot composables that each caller places, reorders or skips. System notices go through
 * SystemMessageView with a button type and a click handler that receives the FeedAct. Most
 * composables read their options from args.message and draw nothing when those options are null,
 * and navigation goes through args.quoteTopicClick with an id and a topic id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.FlatButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.FormatTimeAgo
import com.evtera.application.android.cabinet.core.composeUI.createTextIcon
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.core.getFullDateFormat
import com.evtera.application.android.cabinet.core.repository.feed.FileUploadStateKey
import com.evtera.application.android.cabinet.core.standAloneFullMonthYearDateFormat
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.WrappedText
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.application.android.cabinet.workspace.feed.acts.views.AssignmentTooltipElement
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedColors
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedShapes
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TooltipWithIcon
import com.evtera.application.android.cabinet.workspace.feed.acts.views.WrappableMessageAnnotatedText
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R
import com.evtera.library.commons.nullIfEmpty
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.regex.Pattern

// Default layout: ignores its first argument and emits both slots one after another in the column.
val FeedActLayoutsLambda: @Composable ColumnScope.(
    Any?,
    @Composable (ColumnScope.() -> Unit),
    @Composable (ColumnScope.() -> Unit)
) -> Unit = { _, senderName, directionArrow ->
    senderName()
    directionArrow()
}

// Composables that lay out the app, approval and system-approval feed messages.
@Composable
fun AppSystemMessage(args: MessageArgs) {
    val message = args.message
    // Nothing is drawn unless the act has system.app options. The notice gets a null button type
    // and a click handler that does nothing.
    message.system?.app?.let { appMessage ->
        SystemMessageView(
            message = message,
            type = null,
            onClick = {},
        ) {
            val app = stringResource(R.string.chat_app)
            // Both whens are exhaustive expressions over their enums with no else branch, so a new
            // app type or app state stops compilation until it is given a string.
            val type = stringResource(
                when (appMessage.type) {
                    FeedActOptionsSystemAppType.SUBSCRIPTION -> R.string.chat_app_subscription
                    FeedActOptionsSystemAppType.CONSULTATION -> R.string.chat_app_consultation
                    FeedActOptionsSystemAppType.E_AUDIT -> R.string.chat_app_audit
                    FeedActOptionsSystemAppType.WORK -> R.string.chat_app_work
                    FeedActOptionsSystemAppType.PROMO -> R.string.chat_app_promo
                }
            )

            val action = stringResource(
                    when (appMessage.action) {
                        FeedActOptionsSystemAppState.CREATING -> R.string.chat_app_creating
                        FeedActOptionsSystemAppState.CREATED -> R.string.chat_app_created
                        FeedActOptionsSystemAppState.DELETED -> R.string.chat_app_deleted
                    }
                )

            // By position the empty string is accentText, app the secondaryText, type the
            // extraText and action the suffixText. An empty accent is skipped, so the line reads:
            // app label, a space, the type in medium weight, a space, the action in regular
            // weight.
            SystemMessageStatusText("", app, type, action, messageArgs = args)
        }
    }
}

/**
 * Lays out a cabinet approval: both slots, then approve and decline buttons while the approval
 * awaits, or the final status with who decided it and when.
 */
@Composable
fun ApprovalMessage(args: MessageArgs) {
    // The first argument is a Dp width handed on to AuthorAndDateApprove. If the act has no
    // cabinet approval, the lambda returns before even the slots are drawn, leaving the root
    // layout with no content of its own.
    RootFeedActLayout(args) { authorAndDate, badges, text ->
        val approval = args.message.message?.cabinet?.approval ?: return@RootFeedActLayout

        badges()
        text()

        if (approval.status == FeedActOptionsMessageApprovalStatus.AWAIT) {
            // align(Alignment.End) pushes the widget to the trailing edge; it resolves because the
            // content lambda runs in a column scope.
            val modifier = Modifier.align(Alignment.End)
            // Each handler is remembered with args as its key, so an equal args reuses the handler
            // and a different args builds a new one.
            val onApproveHandler = remember(args) { ApprovalMessageApproveClick(args) }
            val onDeclineHandler = remember(args) { ApprovalMessageDeclineClick(args) }
            // The buttons are always shown in this state; whether they respond follows
            // args.clickableButtons.
            ApprovingWidget(
                modifier = modifier,
                enabled = args.clickableButtons,
                onDeclineClick = onDeclineHandler,
                onApproveClick = onApproveHandler,
            )
        } else {
            // The status row and the decider line stack with 4.dp between them, aligned to the
            // start.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ){
                // DONE shares the null case with AWAIT, so it shows no status row; only APPROVED
                // and DECLINED map to a text and an icon.
                val statusTextRes = when (approval.status) {
                    FeedActOptionsMessageApprovalStatus.AWAIT, FeedActOptionsMessageApprovalStatus.DONE -> null
                    FeedActOptionsMessageApprovalStatus.APPROVED -> R.string.chat_request_message_confirmed_text
                    FeedActOptionsMessageApprovalStatus.DECLINED -> R.string.chat_request_message_declined_text
                }
                val statusIconRes = when (approval.status) {
                    FeedActOptionsMessageApprovalStatus.AWAIT, FeedActOptionsMessageApprovalStatus.DONE -> null
                    FeedActOptionsMessageApprovalStatus.APPROVED -> R.drawable.ic_status_ok_filled
                    FeedActOptionsMessageApprovalStatus.DECLINED -> R.drawable.ic_status_declined_filled
                }
                // Text and icon come from the same status, so they are null or non-null together;
                // checking both lets each be used as non-null.
                if (statusTextRes != null && statusIconRes != null) {
                    MessageStatus(
                        textRes = statusTextRes,
                        iconRes = statusIconRes,
                    )
                }

                // The author and date line needs the approver's user name and the approval date;
                // if either is null the line is left out. Its width is the root layout's first
                // argument.
                approval.author?.userName?.let { authorName ->
                    approval.date?.let { date ->
                        AuthorAndDateApprove(authorName, date, authorAndDate)
                    }
                }
            }
        }
    }
}

/**
 * Shows a finished approval as a system notice: an OK or declined icon beside the author's name
 * and the approve or decline sentence, with a navigate button type.
 */
@Composable
fun ApprovalSystemMessage(args: MessageArgs) {
    val message = args.message
    // The handler is remembered against both args and the approval options. It ignores the FeedAct
    // it receives and calls quoteTopicClick with the approval's id and topicId.
    message.system?.approval?.let { approvalMessage ->
        val onClickHandler = remember(args, approvalMessage) {
            { _: FeedAct -> args.quoteTopicClick(approvalMessage.id, approvalMessage.topicId) }
        }

        SystemMessageView(message, ButtonType.NAVIGATE, onClickHandler) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // approved picks both the icon and the sentence template; the approval's text
                // fills the template's argument.
                val isApproved = approvalMessage.approved
                Image(
                    painter = painterResource(
                        if (isApproved) R.drawable.ic_status_ok else R.drawable.ic_status_declined
                    ),
                    contentDescription = null
                )
                val userName = approvalMessage.author.userName
                val text = stringResource(
                    if (isApproved) R.string.chat_approval_approve else R.string.chat_approval_decline,
                    approvalMessage.text
                )
                // The author name comes first in medium weight followed by a space, then the
                // sentence in regular weight.
                SystemMessageStatusText(
                    userName,
                    text,
                    messageArgs = args
                )
            }
        }
    }
}

/**
 * Confirms the assignment when the first button is pressed.
 */
private fun firstAssignmentAction(args: MessageArgs): () -> Unit = AssignmentMessageApproveClick(args)

/**
 * Declines the assignment when the second button is pressed.
 */
private fun secondAssignmentAction(args: MessageArgs): () -> Unit = AssignmentMessageDeclineClick(args)


/**
 * Lays out an assignment message: the status header, the services with their
 * estimates, amounts and sums, the total and the approval block.
 */
@Composable
fun AssignmentMessage(args: MessageArgs) {
    // An act without assignment options draws nothing; the let below only gives the value a
    // shorter name.
    val assignmentPrim = args.message.assignment ?: return
    assignmentPrim.let { assignment ->
        RootFeedActLayout(messageArgs = args) { maxWidth, _, _ ->
            val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
            // Both widths are turned into whole pixels with the current density. Example: maxWidth
            // 300.dp at density 2.0 is 600 px and the 15.dp tooltip is 30 px, leaving 570 px for
            // each amount and sum line.
            val tooltipWidthPx = with(LocalDensity.current) { 15.dp.toPx().toInt() }
            // Width left for the text next to the tooltip icon
            val messageWidthPx = maxWidthPx - tooltipWidthPx
            // showStatus is false only for APPROVING, so that state shows the title without a
            // pill. Colors: DONE green, CANCELED red2, and APPROVING, WORK and TEMPLATE
            // dark_gray_neutral; both whens are exhaustive.
            HeaderWithStatus(
                textRes = R.string.chat_assignment,
                statusRes = when (assignment.status) {
                    AssignmentStatus.APPROVING -> R.string.chat_assignment_approving
                    AssignmentStatus.WORK -> R.string.chat_assignment_work
                    AssignmentStatus.DONE -> R.string.chat_assignment_done
                    AssignmentStatus.CANCELED -> R.string.chat_assignment_cancelled
                    AssignmentStatus.TEMPLATE ->R.string.chat_assignment_template
                },
                colorRes = when (assignment.status) {
                    AssignmentStatus.APPROVING -> R.color.dark_gray_neutral
                    AssignmentStatus.WORK -> R.color.dark_gray_neutral
                    AssignmentStatus.TEMPLATE -> R.color.dark_gray_neutral
                    AssignmentStatus.DONE -> R.color.green
                    AssignmentStatus.CANCELED -> R.color.red2
                },
                showStatus = assignment.status != AssignmentStatus.APPROVING
            )
            // Services, dividers, the total and its disclaimer all stack in this column with 4.dp
            // spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
            ) {
                // Number and date go into the chat_assignment_number_date template, the date
                // formatted through the shared fullDateFormat.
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
                // A null service list counts as 0, so no service rows, no dividers and no total
                // block are drawn.
                val services = assignment.services
                val servicesCount = services?.size ?: 0
                // Both flags are only ever set to true inside the loop. After it, hasRange means
                // at least one RANGE service and hasApproximate at least one ROUGH service;
                // together they choose the total's template, its tooltip and the disclaimer.
                var hasRange = false
                var hasApproximate = false
                // With "%s" String.format uses only its first argument and ignores the second, so
                // an exact total shows just the lower sum.
                val sumPattern = "%s"
                // Null entries draw nothing of their own but still count in servicesCount, and the
                // divider check below runs for them too.
                services?.forEach { service ->
                    if (service != null) {
                        val amountMax = service.amount_max
                        // Per-service template, reset for every service: "%s" for exact, the
                        // approximate-symbol string for ROUGH, the from-to string for RANGE. Every
                        // format call passes two arguments, the amount or sum first and the
                        // maximum second.
                        var costPattern = "%s"
                        if (service.estimation == FeedActOptionsServiceEstimation.ROUGH) {
                            hasApproximate = true
                            costPattern = stringResource(
                                R.string.chat_assignment_approximate_symbol)
                        } else if (service.estimation == FeedActOptionsServiceEstimation.RANGE) {
                            hasRange = true
                            costPattern = stringResource(
                                R.string.chat_assignment_from_to)
                        }
                        MessageAnnotatedText(
                            textRes = R.string.chat_assignment_services,
                            accentText = service.name,
                            accentColor = textColorPrimary,
                            accentWeight = FontWeight.Medium,
                        )
                        // A service without a date shows the current time, taken when this line
                        // composes.
                        val date = service.date ?: Date()
                        MessageAnnotatedText(
                            textRes = R.string.chat_assignment_time,
                            accentText = fullDateFormat.format(date),
                            accentColor = textColorPrimary,
                            accentWeight = FontWeight.Medium
                        )
                        // Amount line: the wrapped text and its tooltip side by side, vertically
                        // centered.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // amount and amount_max each get a "#.#" DecimalFormat with a comma as
                            // decimal separator and no grouping, so 2.5 prints as 2,5, 3.0 as 3
                            // and 1234.5 as 1234,5. The RANGE template shows both; "%s" shows only
                            // the amount.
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
                            // maxWidth here is in pixels: the width that leaves room for the
                            // tooltip drawn beside the text. The unit follows the amounts after
                            // one space.
                            WrappableMessageAnnotatedText(
                                secondaryText = stringResource(
                                    R.string.chat_assignment_amount),
                                accentText = "$amounts ${service.unit}",
                                maxWidth = messageWidthPx,
                                accentTextColor = textColorPrimary,
                                accentFontWeight = FontWeight.Medium,
                            )
                            // The 15.dp passed here matches the tooltip width subtracted from
                            // maxWidth above; the two values change together.
                            AssignmentTooltipElement(service, 0, 15.dp)
                        }
                        // Sum line, laid out the same way with the same tooltip.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // sum1 is the service cost and sum2 is price times amount_max.
                            // withDecimal is false only for RANGE, where sum1 is the lower bound
                            // of the from-to text. Example: price 100 and amount_max 5 give sum2
                            // of 500, which is shown only by a template with a second placeholder.
                            val sum1 = PriceUtils.annotatedCurrencyFormat(
                                value = service.cost,
                                fontSizeFraction = 1.em,
                                withDecimal = service.estimation != FeedActOptionsServiceEstimation.RANGE
                            )
                            val sum2 = PriceUtils.annotatedCurrencyFormat(
                                value = service.price * amountMax,
                                fontSizeFraction = 1.em,
                            )
                            // Only the plain text of each formatted price is used, so any styling
                            // the formatter puts on its AnnotatedString is dropped here.
                            val costSumString = costPattern.format(
                                sum1.text, sum2.text)
                            WrappableMessageAnnotatedText(
                                secondaryText = stringResource(
                                    R.string.chat_assignment_on_sum),
                                accentText = costSumString,
                                maxWidth = messageWidthPx,
                                accentTextColor = textColorPrimary,
                                accentFontWeight = FontWeight.Medium
                            )
                            AssignmentTooltipElement(service, 0, 15.dp)
                        }
                    }
                    // This check runs once per entry. With two or more entries every entry, the
                    // last included, is followed by a divider. With a single entry the disclaimer
                    // follows it instead when its estimate is RANGE or ROUGH, since at that point
                    // the flags reflect only that one service.
                    if (servicesCount > 1) {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                        )
                    } else if (hasRange || hasApproximate) {
                        MessageAnnotatedText(
                            stringResource(R.string.chat_assignment_not_accurate_phrase),
                            accentText = ""
                        )
                    }
                }
                // The total block appears only for two or more entries, null entries included.
                if (servicesCount > 1) {
                    // hasRange wins: a list mixing RANGE and ROUGH services gets the from-to
                    // total, and a list with neither uses the plain "%s".
                    val pattern = when {
                        hasRange -> stringResource(R.string.chat_assignment_from_to)
                        hasApproximate -> stringResource(R.string.chat_assignment_approximate_symbol)
                        else -> sumPattern
                    }
                    // Upper bound of the total when some services are estimated as a range
                    val rangeSum = if (hasRange && services != null) {
                        // Upper bound of the total: RANGE services add amount_max times price, the
                        // others add their cost, and null entries add 0.0. Example: a RANGE
                        // service at price 100 with amount_max 5 plus an exact service costing 200
                        // give 700.
                        services.sumOf { service ->
                            if (service != null) {
                                when (service.estimation) {
                                    FeedActOptionsServiceEstimation.RANGE -> service.amount_max * service.price
                                    else -> service.cost
                                }
                            } else 0.0
                        }
                    } else 0.0
                    // The lower bound is assignment.sum as given, not summed from the services,
                    // and withDecimal is false whenever any range is present.
                    val sum1 = PriceUtils.annotatedCurrencyFormat(
                        assignment.sum, fontSizeFraction = 1.em,
                        withDecimal = !hasRange
                    )
                    val sum2 = PriceUtils.annotatedCurrencyFormat(
                        rangeSum, fontSizeFraction = 1.em)
                    // Example: with hasRange, assignment.sum 500 and rangeSum 700 fill the from-to
                    // template as 500 and 700. Without hasRange, rangeSum stays 0.0 and is still
                    // passed as the second argument.
                    val totalText = pattern.format(sum1.text, sum2.text
                    )
                    // The total row and its disclaimer are spaced 8.dp apart.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both parts of the total line are semibold in the primary color, and
                            // it uses the same pixel width as the service lines.
                            WrappableMessageAnnotatedText(
                                secondaryText = stringResource(
                                    R.string.chat_assignment_total),
                                accentText = totalText,
                                maxWidth = messageWidthPx,
                                textColor = textColorPrimary,
                                accentTextColor = textColorPrimary,
                                accentFontWeight = FontWeight.SemiBold,
                                fontWeight = FontWeight.SemiBold
                            )
                            // The approximate tooltip appears only when the total uses the
                            // approximate template, that is, some ROUGH service and no RANGE
                            // service.
                            if (hasApproximate && !hasRange) {
                                TooltipWithIcon(
                                    tooltipText = stringResource(id = R.string.chat_assignment_approximate_value)
                                )
                            }
                        }
                        // Under the total, the disclaimer shows whenever any service was RANGE or
                        // ROUGH; for a single service it was already drawn inside the loop.
                        if (hasRange || hasApproximate) {
                            MessageAnnotatedText(
                                stringResource(R.string.chat_assignment_not_accurate_phrase),
                                accentText = ""
                            )
                        }
                    }
                }
            }
            // The status row and decider line appear only once approved or declined is set. They
            // are separate flags, and if both are set the text and icon follow approved.
            if (assignment.approved || assignment.declined) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    MessageStatus(
                        Modifier,
                        textRes = if (assignment.approved)
                            R.string.chat_assignment_status_approved else
                                R.string.chat_assignment_status_declined,
                        iconRes = if (assignment.approved)
                            R.drawable.ic_status_ok_filled else R.drawable.ic_status_declined_filled
                    )
                    // The decider line uses canceler for either outcome and needs both canceler
                    // and statusDate. Its width is the Dp maxWidth, not the pixel width.
                    val canceler = assignment.canceler
                    val statusDate = assignment.statusDate
                    if (canceler != null && statusDate != null) {
                        AuthorAndDateApprove(
                            userName = canceler.userName,
                            date = statusDate,
                            textWidth = maxWidth
                        )
                    }
                }
            }
            // Buttons are shown only while the status is APPROVING. Approve runs
            // AssignmentMessageApproveClick and decline runs AssignmentMessageDeclineClick through
            // the two private helpers, each remembered per args; enabled keeps its default of
            // true.
            if (assignment.status == AssignmentStatus.APPROVING) {
                ApprovingWidget(
                    modifier = Modifier.align(Alignment.End),
                    onApproveClick = remember(args) { firstAssignmentAction(args) },
                    onDeclineClick = remember(args) { secondAssignmentAction(args) },
                )
            }
        }
    }
}

/**
 * Shows a request for an assignment: a bold title, both slots over the request text, a status line
 * with the performer and date, and a navigate button once the linked assignment is WORK, DONE or
 * CANCELED.
 */
@Composable
fun AssignmentRequestMessage(args: MessageArgs) {
    val assignmentRequest = args.message.assignmentRequest
    if (assignmentRequest != null) {
        // The act is copied with its content replaced by the request text, and args are copied
        // around it, so the root layout and its slots work on that text instead of the act's own
        // content. The original args are still used for the button's click and stroke check below.
        val message = args.message.copy(content = assignmentRequest.text)
        val fixedArgs = args.copy(message = message)
        // Drawing order: bold title, first slot, second slot, the status block, then the navigate
        // button.
        RootFeedActLayout(fixedArgs) { dateWidth, header, body ->
            Text(stringResource(R.string.chat_assignment_request), fontWeight = FontWeight.Medium)
            header()
            body()
            // Status block: the status line, the performer and date, and the WORK note, 4.dp
            // apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A linked assignment in DONE overrides the request status: the line then reads as
                // done with the OK icon, whatever the request status is.
                val isDone = assignmentRequest.assignment?.status == AssignmentStatus.DONE
                val isWork = assignmentRequest.assignment?.status == AssignmentStatus.WORK
                // Both status whens are exhaustive over FeedAssignmentRequestStatus; AWAIT gets
                // the processing icon.
                MessageStatus(
                    Modifier,
                    if (isDone) R.string.chat_assignment_request_done else when (assignmentRequest.status) {
                        FeedAssignmentRequestStatus.DECLINED -> R.string.chat_assignment_request_declined
                        FeedAssignmentRequestStatus.APPROVED -> R.string.chat_assignment_request_approved
                        FeedAssignmentRequestStatus.AWAIT -> R.string.chat_assignment_request_await
                    },
                    if (isDone) R.drawable.ic_status_ok_filled else when (assignmentRequest.status) {
                        FeedAssignmentRequestStatus.DECLINED -> R.drawable.ic_status_declined_filled
                        FeedAssignmentRequestStatus.APPROVED -> R.drawable.ic_status_ok_filled
                        FeedAssignmentRequestStatus.AWAIT -> R.drawable.ic_status_processing
                    }
                )
                // The performer and date line is left out when the request has no date.
                val date = assignmentRequest.date
                if (date != null) {
                    AuthorAndDateApprove(assignmentRequest.performer.userName, date, dateWidth)
                }
                // A linked assignment in WORK adds a medium 12.sp note under the status line.
                if (isWork) {
                    Text(
                        text = stringResource(R.string.chat_assignment_request_work),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            val assignment = assignmentRequest.assignment
            // Without a linked assignment, or with one in APPROVING or TEMPLATE, no navigate
            // button is drawn.
            if (assignment != null) when (assignment.status) {
                AssignmentStatus.WORK, AssignmentStatus.DONE, AssignmentStatus.CANCELED -> {
                    // The stroke is grey_aa only when the author is known and is not the current
                    // user; for own messages or a null author, strokeColor is null. The tap opens
                    // the assignment's own topic.
                    FlatButtonWithIcon(
                        text = R.string.chat_journal_message_navigate,
                        colorBackground = R.color.white,
                        strokeColor = if (args.message.authorUser?.isMe == false)
                            R.color.grey_aa else null,
                        isEnable = true,
                        icon = R.drawable.ic_navigate_down,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(32.dp),
                        onClick = { args.quoteTopicClick(assignment.id, assignment.topicId) }
                    )
                }
                else -> Unit
            }
        }
    }
}

/**
 * Shows an assignment request as a system notice: a status icon, the author's name in medium
 * weight, the status sentence and, when present, the reason in medium weight.
 */
@Composable
fun AssignmentRequestSystemMessage(args: MessageArgs) {
    val assignmentRequest = args.message.system?.assignmentRequest
    if (assignmentRequest != null) {
        // The click handler ignores the act it receives and calls quoteTopicClick with the
        // request's id and topicId.
        SystemMessageView(
            args.message,
            ButtonType.NAVIGATE,
            { args.quoteTopicClick(assignmentRequest.id, assignmentRequest.topicId) }
        ) {
            // Icon and text sit side by side, 8.dp apart and top-aligned, so a long sentence wraps
            // beside the icon.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Icon and sentence both follow the request status through exhaustive whens.
                Image(
                    painter = painterResource(
                        when (assignmentRequest.status) {
                            FeedAssignmentRequestStatus.DECLINED -> R.drawable.ic_status_declined
                            FeedAssignmentRequestStatus.APPROVED -> R.drawable.ic_status_ok
                            FeedAssignmentRequestStatus.AWAIT -> R.drawable.ic_status_processing
                        }
                    ),
                    contentDescription = null
                )
                // Example: the reason "  needs   review " becomes "needs review." and is appended
                // in medium weight after the sentence. When nullIfEmpty gives null, nothing
                // follows the sentence.
                SystemMessageStatusText(
                    accentText = args.message.author.userName,
                    secondaryText = stringResource(
                        when (assignmentRequest.status) {
                            FeedAssignmentRequestStatus.DECLINED -> R.string.chat_assignment_request_user_decline
                            FeedAssignmentRequestStatus.APPROVED -> R.string.chat_assignment_request_user_approve
                            FeedAssignmentRequestStatus.AWAIT -> R.string.chat_assignment_request_user_await
                        }
                    ),
                    // Collapse whitespace runs and end the reason with a period
                    extraText = assignmentRequest.reason.nullIfEmpty()
                        ?.let { it.replace("\\s+".toRegex(), " ").trim() + "." },
                    messageArgs = args
                )
            }
        }
    }
}

// Builds the click handler of an assignment system message: it opens the assignment.
private fun assignmentAction(
    args: MessageArgs,
    assignment: FeedActOptionsSystemAssignment
): (FeedAct) -> Unit = {
    when (assignment.status) {
        // CANCELED and TEMPLATE do nothing on tap.
        AssignmentStatus.APPROVING,
        AssignmentStatus.WORK,
        AssignmentStatus.DONE -> args.quoteTopicClick(assignment.id, assignment.topicId)
        else -> {}
    }
}

/**
 * Shows an assignment system notice: an icon, a status-specific sentence built around the
 * assignment's number and date, and a navigate button type.
 */
@Composable
fun AssignmentSystemMessage(args: MessageArgs) {
    val assignment = args.message.system?.assignment ?: return
    // The handler is remembered against args and the assignment; it receives the act but navigates
    // by the assignment's own id and topicId.
    SystemMessageView(
        message = args.message, onClick = remember(args, assignment) { assignmentAction(args, assignment) },
        type = ButtonType.NAVIGATE
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // WORK gets the processing icon, CANCELED the declined icon, and APPROVING, DONE and
            // TEMPLATE the OK icon.
            Image(
                painter = painterResource(
                    when (assignment.status) {
                        AssignmentStatus.WORK -> R.drawable.ic_status_processing
                        AssignmentStatus.CANCELED -> R.drawable.ic_status_declined
                        AssignmentStatus.APPROVING -> R.drawable.ic_status_ok
                        AssignmentStatus.DONE,
                        AssignmentStatus.TEMPLATE -> R.drawable.ic_status_ok
                    }
                ), contentDescription = null
            )
            // statusTitle is chat_assignment_status_number_date filled with the number and the
            // date from getFullDateFormat. startWithUpperCase is applied where the title opens the
            // line; in the user-cancel case the title is used as is, with a period added.
            val statusTitle = stringResource(
                R.string.chat_assignment_status_number_date, assignment.number,
                getFullDateFormat().format(assignment.date)
            )
            // Every status produces exactly one SystemMessageStatusText; the when is exhaustive,
            // so a new status needs its own branch.
            when (assignment.status) {
                AssignmentStatus.TEMPLATE -> SystemMessageStatusText(
                    accentText = statusTitle.startWithUpperCase(),
                    secondaryText = stringResource(R.string.chat_assignment_status_template),
                    messageArgs = args
                )

                AssignmentStatus.WORK -> SystemMessageStatusText(
                    accentText = statusTitle.startWithUpperCase(),
                    secondaryText = stringResource(R.string.chat_assignment_status_approving),
                    messageArgs = args
                )

                // APPROVING reads: the title in medium weight, the sum sentence, the formatted
                // assignment sum in medium weight, then the suffix sentence in regular weight.
                AssignmentStatus.APPROVING -> SystemMessageStatusText(
                    accentText = statusTitle.startWithUpperCase(),
                    secondaryText = stringResource(R.string.chat_assignment_status_sum),
                    extraText = PriceUtils.annotatedCurrencyFormat(
                        value = assignment.sum, fontSizeFraction = 1.0.em
                    ).text,
                    suffixText = stringResource(R.string.chat_assignment_status_work),
                    messageArgs = args
                )

                // A cancel by the SYSTEM role opens with the title. Any other role opens with the
                // canceler's name and puts the title, followed by a period, in medium weight after
                // the sentence.
                AssignmentStatus.CANCELED -> when (assignment.role) {
                    FeedActOptionsAssignmentInitiatorRole.SYSTEM -> SystemMessageStatusText(
                        accentText = statusTitle.startWithUpperCase(),
                        secondaryText = stringResource(R.string.chat_assignment_status_cancelled_auto),
                        messageArgs = args
                    )

                    else -> SystemMessageStatusText(
                        accentText = assignment.canceler.userName,
                        secondaryText = stringResource(R.string.chat_assignment_status_cancelled),
                        extraText = "$statusTitle.",
                        messageArgs = args
                    )
                }

                // DONE opens with the title followed by the done sentence.
                AssignmentStatus.DONE -> SystemMessageStatusText(
                    accentText = statusTitle.startWithUpperCase(),
                    secondaryText = stringResource(R.string.chat_assignment_status_done),
                    messageArgs = args,
                )
            }
        }
    }
}

// Picks the message layout from the act's type and subtype.
@Composable
fun BaseFeedActLayout(args: MessageArgs, newThread: Boolean) {
    // Dispatch has two levels: the act type first, then the subtype of the matching options
    // object. For system acts, a null options object gives a null subtype, and that or any
    // unlisted subtype falls to BasicMessage.
    when (args.message.type) {
        FeedActType.SYSTEM -> {
            when (args.message.system?.type) {
                // Письмо из Бэкофиса
                FeedActOptionsSystemType.JOURNAL -> {
                    JournalSystemMessage(args)
                }

                // Комментарий в письме из бэкофиса
                FeedActOptionsSystemType.JOURNAL_COMMENT -> {
                    JournalCommentMessage(args)
                }

                // Зафестили зачетный период
                FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD -> {
                    NoCashPeriodSystemMessage(args)
                }

                // Выгрузка (боулинг) по зачетному периоду
                FeedActOptionsSystemType.STATEMENT_FILES -> {
                    StatementFilesMessage(args)
                }

                // Пришло одно из заявления на закрытие
                FeedActOptionsSystemType.CLOSING_FILES -> {
                    ClosingFilesMessage(args)
                }

                // Система, связанная с суспеншеном
                FeedActOptionsSystemType.SUSPENSION_REQUEST -> {
                    // Suspension requests dispatch again on suspensionRequest.type; a null request
                    // or an unlisted type falls back to BasicMessage.
                    when (args.message.system?.suspensionRequest?.type) {
                        FeedActOptionsSystemSuspensionRequestType.STATEMENT ->
                            SuspensionSystemStatementsMessage(args)

                        FeedActOptionsSystemSuspensionRequestType.FINANCE ->
                            SuspensionSystemFinanceMessage(args)

                        FeedActOptionsSystemSuspensionRequestType.CLOSING ->
                            SuspensionSystemClosingMessage(args)

                        else -> BasicMessage(args)
                    }
                }

                // Назначен агент
                FeedActOptionsSystemType.ASSIGNMENT_REQUEST -> {
                    AssignmentRequestSystemMessage(args)
                }

                // Вопрос анкеты об имуществе
                FeedActOptionsSystemType.ASSIGNMENT -> {
                    AssignmentSystemMessage(args)
                }

                // Завершено согласование пакета документов
                FeedActOptionsSystemType.APPROVAL -> {
                    ApprovalSystemMessage(args)
                }

                // Открыт мессенджер
                FeedActOptionsSystemType.MESSENGER -> {
                    MessengerSystemMessage(args)
                }

                // Системное сообщение при закрытии
                FeedActOptionsSystemType.CLOSING_SUSPENSION -> {
                    ClosingSuspensionSystemMessage(args)
                }

                // Сменился агент
                FeedActOptionsSystemType.NEW_AGENT -> {
                    NewAgentSystemMessage(args)
                }

                // Сообщение от рилизов
                FeedActOptionsSystemType.APP -> {
                    AppSystemMessage(args)
                }

                FeedActOptionsSystemType.NEW_THREAD -> {
                    // newThread is used only here, passed on as isInThread.
                    NewThreadSystemMessage(args = args, isInThread = newThread)
                }

                FeedActOptionsSystemType.THREAD_RENAMED -> {
                    ThreadRenamedSystemMessage(args)
                }

                FeedActOptionsSystemType.THREAD_CLOSED -> {
                    ThreadClosedSystemMessage(args)
                }

                else -> BasicMessage(args)
            }
        }

        // Only cabinet messages of type APPROVAL get ApprovalMessage. Other cabinet types get
        // BasicMessage, and every non-cabinet messenger type, null included, gets
        // MessengerMessage.
        FeedActType.MESSAGE -> {
            // Сообщение в мессенджере с заявлением
            if (args.message.message?.type == FeedMessengerType.CABINET) {
                when (args.message.message?.cabinet?.type) {
                    FeedActOptionsMessageCabinetType.APPROVAL -> {
                        ApprovalMessage(args)
                    }

                    else -> BasicMessage(args)
                }
            } else {
                MessengerMessage(args)
            }
        }

        FeedActType.PHONECALL -> {
            PhoneCallMessage(args)
        }

        FeedActType.ASSIGNMENT_REQUEST -> {
            AssignmentRequestMessage(args)
        }

        FeedActType.ASSIGNMENT -> {
            AssignmentMessage(args)
        }

        FeedActType.EMAIL -> {
            EmailMessage(args)
        }

        FeedActType.DOCUMENT -> {
            when (args.message.document?.type) {
                FeedActOptionsDocumentType.ONETIME -> {
                    OnetimeDocumentMessage(args)
                }

                FeedActOptionsDocumentType.CONTRACT -> {
                    ContractDocumentMessage(args)
                }

                FeedActOptionsDocumentType.INVOICE -> {
                    InvoiceDocumentMessage(args)
                }

                FeedActOptionsDocumentType.JOURNAL -> {
                    JournalMessage(args)
                }

                // A document act whose options or type are null draws nothing, unlike the other
                // unmatched cases, which fall back to BasicMessage.
                null -> Unit
            }
        }

        FeedActType.EVALUATION_REQUEST -> {
            EvaluationRequestMessage(args)
        }

        else -> BasicMessage(args)
    }
}


@Composable
fun BasicMessage(args: MessageArgs) {
    // Fallback acts draw the shared root layout with its header and the message's text.
    RootFeedActLayout(args) { _, header, content ->
        header()
        content()
    }
}

//приостановка закрытия
@Composable
fun ClosingSuspensionSystemMessage(args: MessageArgs) {
    // The context is captured for the click handler, which opens a URL.
    val context = LocalContext.current
    val closingSuspension =
        args.message.system?.closingSuspension ?: return
    // The handler ignores the act it receives and calls openUrl with the context and args; it is
    // remembered against both.
    val callback = remember(context, args) { { _: FeedAct -> openUrl(context, args) } }

    SystemMessageView(
        args.message,
        type = ButtonType.OPEN,
        onClick = callback
    ) {
        // The resources for the plural strings come from the same local context.
        val resources = LocalContext.current.resources
        val clients = closingSuspension.clients
        val docs = closingSuspension.docs
        val contracts = closingSuspension.contracts
        val suspensionDate = closingSuspension.date
        // The status picks one of two html string templates. STARTED fills in the author name, the
        // plural phrase, the date and the reason; ENDED fills in only the plural phrase and the
        // date. The when is exhaustive, so a new status must get a template.
        val classText: Spanned = when (closingSuspension.status) {
            FeedActOptionsSystemSuspensionRequestStatus.STARTED -> {
                // whitespace runs in the reason collapse to a single space
                val reason = Pattern.compile("\\s+")
                    .matcher(closingSuspension.reason).replaceAll(" ").trim()
                // Arguments in order: author name, plural phrase, date through
                // fullDateWithSpacesFormat, and the cleaned reason. Example: the reason "late\n\n
                // docs" is passed as "late docs".
                htmlSpannedStringResource(
                    R.string.chat_closing_suspension_started,
                    closingSuspension.author.userName,
                    when {
                        // Plural phrase: more than one client wins, then more than one contract,
                        // otherwise the debits phrase with the docs count. Example: clients 1,
                        // contracts 3, docs 7 give the contracts phrase for 3; clients 1,
                        // contracts 1, docs 7 give the debits phrase for 7.
                        clients > 1 ->
                            resources.getQuantityString(
                                R.plurals.plurals_by_clients,
                                clients,
                                clients
                            )
                        contracts > 1 ->
                            resources.getQuantityString(
                                R.plurals.plurals_by_contracts,
                                contracts,
                                contracts
                            )
                        else ->
                            resources.getQuantityString(
                                R.plurals.plurals_by_debits,
                                docs,
                                docs,
                            )
                    }, fullDateWithSpacesFormat.format(suspensionDate), reason
                )
            }
            FeedActOptionsSystemSuspensionRequestStatus.ENDED -> {
                htmlSpannedStringResource(
                    R.string.chat_closing_suspension_ended,
                    when {
                        // Same selection as in the STARTED branch; the two copies change together.
                        clients > 1 ->
                            resources.getQuantityString(
                                R.plurals.plurals_by_clients,
                                clients,
                                clients
                            )
                        contracts > 1 ->
                            resources.getQuantityString(
                                R.plurals.plurals_by_contracts,
                                contracts,
                                contracts
                            )
                        else -> resources.getQuantityString(
                            R.plurals.plurals_by_debits,
                            docs,
                            docs,
                        )
                    }, fullDateWithSpacesFormat.format(suspensionDate)
                )
            }
        }
        // Content() runs with the ClosingSuspensionContent instance as its receiver, inside a
        // full-width BoxWithConstraints, and gets args and the built text.
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            with(ClosingSuspensionContent(args, classText)) { Content() }
        }
    }
}

//договор
@Composable
fun ContractDocumentMessage(args: MessageArgs) {
    // Acts without contract options draw nothing.
    val contract = args.message.document?.contract ?: return

    // All three root layout arguments are ignored. Neither slot is drawn, only the title, the
    // tariff, the margin sum and, when known, the date the margin was received.
    RootFeedActLayout(args) { _, _, _ ->
        Text(
            text = stringResource(R.string.chat_contract_title),
            fontWeight = FontWeight.Medium
        )
        Column(
            Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each field is one line: the label in secondary text and its value in the primary
            // color.
            MessageAnnotatedText(
                textRes = R.string.chat_contract_tariff,
                accentColor = textColorPrimary,
                accentText = contract.tariff.name
            )
            // Only the plain text of the formatted margin is shown.
            MessageAnnotatedText(
                textRes = R.string.chat_contract_margin,
                accentColor = textColorPrimary,
                accentText = PriceUtils.annotatedCurrencyFormat(contract.margin.sum, 1.0.em).text
            )
            // The received-date row is left out when the margin has no date.
            contract.margin.date?.let {
                MessageAnnotatedText(
                    textRes = R.string.chat_contract_margin_received,
                    accentColor = textColorPrimary,
                    accentText = fullDateFormat.format(it)
                )
            }
        }
    }
}

//email письмо
@Composable
fun EmailMessage(args: MessageArgs) {
    // Draws the trimmed subject, both slots, then a from-to line of bare addresses. A missing
    // email options object returns before anything is drawn.
    RootFeedActLayout(args) { maxWidth, header, footer ->
        val email = args.message.email ?: return@RootFeedActLayout

        val clearSubject = email.subject.trim()

        // The subject gets the search's selected text and a copy of the expand arguments with
        // maxLines set to Int.MAX_VALUE; args.feedExpandArg itself is not changed.
        HighlightFeedTextLayout(
            text = clearSubject,
            searchText = args.searchArg.selectedText,
            textSize = 14.sp,
            color = textColorPrimary,
            fontWeight = FontWeight.Medium,
            args.feedExpandArg.copy(
                maxLines = Int.MAX_VALUE
            ),
            maxWidth,
            false
        )
        header()
        footer()

        // The transform is remembered with no key, so one instance lasts for the life of this
        // composition.
        val transform = remember { emailAddressTransform() }
        // Recipients are split on commas and each is reduced to the first address found in it;
        // joinToString rejoins them with its default ", " separator. A part with no address is
        // kept as written, including any space left after the comma.
        val toMail = email.to.split(',').joinToString(transform = transform)
        val mailPattern =
            Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
        // The sender is reduced the same way: the first address matched in it, or the whole string
        // when nothing matches.
        var fromFormat = email.from
        val matcher = mailPattern.matcher(fromFormat)
        if (matcher.find()) {
            fromFormat = matcher.group()
        }

        FromToWidget(
            fromFormat,
            toMail,
            textColorSecondary
        )
    }
}

/**
 * Shows an evaluation request: a title, an info line naming the thread, an optional comment, then
 * the rating widget.
 */
@Composable
fun EvaluationRequestMessage(args: MessageArgs) {
    val evaluationRequestExtras = args.message.evaluationRequest ?: return
    // Both slots are ignored; only the width is passed on to the widget as its textWidth.
    RootFeedActLayout(args) { maxWidth, _, _ ->
        Text(
            text = stringResource(id = R.string.chat_evaluation_request),
            fontWeight = FontWeight.Medium
        )

        Text(
            text = stringResource(id = R.string.chat_evaluation_request_info, evaluationRequestExtras.threadName),
            fontWeight = FontWeight.Normal
        )

        // The comment appears only for CLOSED or NOT_RESOLVED, and only when it is not blank.
        evaluationRequestExtras.status.also { status ->
            if (status == FeedActOptionsEvaluationRequestStatus.CLOSED || status == FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED) {
                evaluationRequestExtras.comment
                    ?.takeIf { it.isNotBlank() }
                    ?.let { FeedCommentLayout(it) }
            }
        }

        // The three handlers are remembered per args, and enabled follows args.clickableButtons.
        // EvaluationRequestWidget wires the handlers to buttons only in its AWAIT branch.
        EvaluationRequestWidget(
            modifier = Modifier.padding(top = 4.dp),
            evaluation = evaluationRequestExtras,
            textWidth = maxWidth,
            enabled = args.clickableButtons,
            onLikeClick = remember(args) { EvaluationRequestMessageLikeClick(args) },
            onDislikeClick = remember(args) { EvaluationRequestDislikeAction(args) },
            onNotResolvedClick = remember(args) { EvaluationRequestNotResolvedAction(args) }
        )
    }
}

/**
 * Shows an invoice: a title with a payment status pill, the sum and an optional due date. Nothing
 * is drawn when the act has no invoice options.
 */
@Composable
fun InvoiceDocumentMessage(args: MessageArgs) {
    val document = args.message.document

    val documentInvoice = document?.invoice

    if (documentInvoice != null) {
        // Only PAID is green; PARTIALLY_PAID, NOT_PAID and CANCELLED use dark_gray_neutral. The
        // slots and the width are ignored.
        RootFeedActLayout(args) { _, _, _ ->
            HeaderWithStatus(
                R.string.chat_invoice_title,
                statusRes = when (documentInvoice.status) {
                    FeedActOptionsDocumentInvoiceStatus.NOT_PAID -> R.string.chat_invoice_not_paid
                    FeedActOptionsDocumentInvoiceStatus.PAID -> R.string.chat_invoice_paid
                    FeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID -> R.string.chat_invoice_partially
                    FeedActOptionsDocumentInvoiceStatus.CANCELLED -> R.string.chat_invoice_cancelled
                },
                colorRes = when (documentInvoice.status) {
                    FeedActOptionsDocumentInvoiceStatus.PAID -> R.color.green
                    FeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID,
                    FeedActOptionsDocumentInvoiceStatus.NOT_PAID,
                    FeedActOptionsDocumentInvoiceStatus.CANCELLED -> R.color.dark_gray_neutral
                }
            )

            Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp))
            {
                MessageAnnotatedText(
                    textRes = R.string.chat_invoice_sum,
                    accentColor = textColorPrimary,
                    accentText = PriceUtils.annotatedCurrencyFormat(documentInvoice.sum, 1.0.em).text
                )
                // The due-date row is left out when dueDate is null.
                documentInvoice.dueDate?.let { dueDate ->
                    MessageAnnotatedText(
                        textRes = R.string.chat_invoice_date,
                        accentColor = textColorPrimary,
                        accentText = fullDateFormat.format(dueDate)
                    )
                }
            }
        }
    }
}

/**
 * Shows a comment on a journal: a bold title, the second slot, the period line and a button to the
 * journal's topic.
 */
@Composable
fun JournalCommentMessage(args: MessageArgs) {
    // The first and third arguments are unused. If the act has no journalComment, the lambda
    // returns before the title is drawn.
    RootFeedActLayout(args) { _, inject, _ ->
        val feedAct = args.message
        val journalComment = feedAct.system?.journalComment ?: return@RootFeedActLayout
        Text(
            text = stringResource(R.string.chat_journal_comment_message_title),
            fontWeight = FontWeight.Medium
        )
        inject()
        // The period is formatted as a standalone month and year. Only autoAgreedCancelled == true
        // adds a newline and the auto-agreed-cancelled note; false and null add nothing.
        val messageText = stringResource(
            R.string.chat_journal_comment_message_journal_format,
            standAloneFullMonthYearDateFormat.format(journalComment.period)
        ) + if (journalComment.autoAgreedCancelled == true) {
            "\n" + stringResource(R.string.chat_journal_comment_auto_agreed_canceled)
        } else {
            ""
        }

        // The period text is secondary 12.sp text; with the note added it spans two lines.
        Text(
            text = messageText,
            color = textColorSecondary,
            fontSize = 12.sp
        )
        // Same stroke rule as the other navigate buttons. The click handler comes straight from
        // JournalCommentQuoteTopicAction, without remember, built from args and the comment
        // options.
        FlatButtonWithIcon(
            Modifier
                .fillMaxWidth()
                .height(32.dp),
            R.string.chat_journal_message_navigate,
            colorBackground = R.color.white,
            strokeColor = if (feedAct.authorUser?.isMe == false) {
                R.color.grey_aa
            } else {
                null
            },
            isEnable = true,
            icon = R.drawable.ic_navigate_up,
            onClick = JournalCommentQuoteTopicAction(args, journalComment)
        )
    }
}

/**
 * Shows a journal status as a system notice with a navigate button type: a status icon and a
 * sentence in which the name and the period use the sans-serif-medium typeface.
 */
@Composable
fun JournalSystemMessage(
    args: MessageArgs
) {
    // Inside with, this is the act, so SystemMessageView receives the act itself, while it refers
    // to the journal options.
    with(args.message) {
        system?.journal?.let {
            // The click goes through a bound reference to invoke on a QuoteJournalTopicClick built
            // for args and this journal.
            SystemMessageView(
                message = this,
                type = ButtonType.NAVIGATE,
                onClick = QuoteJournalTopicClick(args, it)::invoke
            ) {
                val daysAfterAutoAgree = it.daysToAutoAgreed
                val period = it.period
                // A journal with no status draws nothing inside the notice.
                it.status?.let { status ->
                    val text = if (status == FeedActJournalStatus.AUTOAGREED) {
                        // AUTOAGREED text: the first fixed part, a space, the period in medium, a
                        // space, then the second part with the days count. daysToAutoAgreed must
                        // not be null for this status; the !! throws if it is.
                        buildSpannedString {
                            append(stringResource(R.string.chat_journal_system_agreed_auto_1))
                            append(" ")
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(standAloneFullMonthYearDateFormat.format(period))
                            }
                            append(" ")
                            append(
                                stringResource(
                                    R.string.chat_journal_system_agreed_auto_2,
                                    daysAfterAutoAgree!!
                                )
                            )
                        }
                    } else {
                        // Every other status: the user name in medium, a space, the status phrase,
                        // a space, the period in medium, then a full stop. Statuses without a
                        // phrase of their own use the chat_journal_system_empty string.
                        buildSpannedString {
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(args.message.userName)
                            }
                            append(" ")
                            append(
                                stringResource(
                                    when (status) {
                                        FeedActJournalStatus.PUBLISHED -> R.string.chat_journal_system_published
                                        FeedActJournalStatus.UNPUBLISHED -> R.string.chat_journal_system_unpublished
                                        FeedActJournalStatus.AGREED, FeedActJournalStatus.AUTOAGREED -> R.string.chat_journal_system_agreed
                                        else -> R.string.chat_journal_system_empty
                                    }
                                )
                            )
                            append(" ")
                            inSpans(TypefaceSpan("sans-serif-medium")) {
                                append(standAloneFullMonthYearDateFormat.format(period))
                            }
                            append(".")
                            //добавляем информацию по автоматическому согласованию
                            if (daysAfterAutoAgree != null &&
                                status == FeedActJournalStatus.PUBLISHED) {
                                // Example: a PUBLISHED journal with daysToAutoAgreed 5 ends with
                                // the published-auto sentence filled with 5. Any other status, or
                                // a null count, ends at the full stop.
                                append(" ")
                                append(
                                    stringResource(
                                        R.string.chat_journal_system_published_auto,
                                        daysAfterAutoAgree
                                    )
                                )
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {

                        // PUBLISHED, AGREED and AUTOAGREED show the OK icon, UNPUBLISHED the
                        // declined icon, and any other status the await icon.
                        Image(
                            painter = painterResource(id = when (status) {
                                FeedActJournalStatus.PUBLISHED -> R.drawable.ic_status_ok
                                FeedActJournalStatus.UNPUBLISHED -> R.drawable.ic_status_declined
                                FeedActJournalStatus.AGREED -> R.drawable.ic_status_ok
                                FeedActJournalStatus.AUTOAGREED -> R.drawable.ic_status_ok
                                else -> R.drawable.ic_status_await_fill
                            } ),
                            contentDescription = null
                        )
                        //форматированный текст статуса
                        SystemMessageStatusText(
                            text = text,
                            messageArgs = args
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a messenger message: both slots, then an arrow and the recipient's user name in secondary
 * 12.sp text when the message has a recipient.
 */
@Composable
fun MessengerMessage(
    args: MessageArgs
) {
    RootFeedActLayout(
        messageArgs = args
    ) { _, header, content ->
        //заголовок сообщения
        header()
        //внутреннее содержимое сообщения
        content()
        // No recipient means nothing is drawn after the content; the width argument is unused.
        args.message.message?.to?.let { to ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier.padding(top = 4.dp),
                    painter = painterResource(id = R.drawable.ic_direction_arrow),
                    contentDescription = null
                )
                Text(
                    text = to.userName,
                    fontSize = 12.sp,
                    color = textColorSecondary
                )
            }
        }
    }
}

/**
 * Shows a one-time document: a title with a status pill, the services text wrapped to the root
 * layout's width, and the formatted sum.
 */
@Composable
fun OnetimeDocumentMessage(args: MessageArgs) {
    val onetimeDocument = args.message.document?.onetime ?: return
    // Only PROJECT is green; SCHEMA and APPROVED use dark_gray_neutral. The status when is
    // exhaustive.
    RootFeedActLayout(messageArgs = args) { maxWidth, _, _ ->
        HeaderWithStatus(
            textRes = R.string.chat_onetime_title,
            statusRes =
                when (onetimeDocument.status) {
                    FeedActOptionsDocumentOnetimeStatus.PROJECT -> R.string.chat_onetime_project
                    FeedActOptionsDocumentOnetimeStatus.SCHEMA -> R.string.chat_onetime_schema
                    FeedActOptionsDocumentOnetimeStatus.APPROVED -> R.string.chat_onetime_approved
                },
            colorRes =
                if (onetimeDocument.status == FeedActOptionsDocumentOnetimeStatus.PROJECT)
                    R.color.green
                else R.color.dark_gray_neutral
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The services text is wrapped against the Dp maxWidth from the root layout, in
            // secondary 14.sp text.
            WrappedText(
                wrappedText =
                    AnnotatedString(
                        text = stringResource(
                            id = R.string.chat_onetime_services,
                            onetimeDocument.services
                        )
                    ),
                maxWidth = maxWidth,
                modifier = Modifier,
                color = textColorSecondary,
                fontSize = 14.sp
            )
            MessageAnnotatedText(
                textRes = R.string.chat_onetime_sum,
                accentColor = textColorPrimary,
                accentText =
                    PriceUtils.annotatedCurrencyFormat(
                        onetimeDocument.sum,
                        1.em
                    )
                        .text
            )
        }
    }
}

/**
 * Shows a phone call as a system notice with a null button type and a no-op click: a call icon, a
 * label with the duration, and the from-to line.
 */
@Composable
fun PhoneCallMessage(args: MessageArgs) {
    val message = args.message
    val messageActOptions = message.phonecall ?: return
    // isOutcomingDirection is true when the act's side is OUTSOURCER.
    val isOutcomingDirection = args.message.side == FeedSide.OUTSOURCER
    SystemMessageView(
        message,
        null,
        onClick = {}
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Missed calls get the missed-call icon, and all others get the plain call icon.
            Image(
                painter =
                    painterResource(
                        id =
                            if (messageActOptions.missed) R.drawable.ic_call_missed
                            else R.drawable.ic_call
                    ),
                contentDescription = null
            )
            // The label and duration share one row, with the from-to line below it.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label precedence: a missed call always shows the missed label. Otherwise,
                    // isOutcomingDirection true picks chat_incoming_call and false picks
                    // chat_outgoing_call.
                    Text(
                        text =
                            stringResource(
                                id =
                                    if (messageActOptions.missed) R.string.chat_missed_call
                                    else if (isOutcomingDirection) R.string.chat_incoming_call
                                    else R.string.chat_outgoing_call
                            ),
                        color = textColorDarkGreyNeutral,
                        fontWeight = FontWeight.Medium
                    )
                    // The duration is shown only for calls that were not missed; it is widened to
                    // Long for getDurationFormat.
                    if (messageActOptions.missed.not()) {
                        Text(
                            text =
                                DateTimeUtils.getDurationFormat(messageActOptions.duration.toLong()),
                            color = textColorDarkGreyNeutral,
                            fontSize = 12.sp
                        )
                    }
                }
                // The caller is always shown by the author's user name, even when it is blank.
                val from = messageActOptions.from.author.userName
                // Falls back to the phone number when the callee has no user name
                val to = messageActOptions.to.let { contact ->
                    contact.author.userName.ifBlank { contact.number }
                }
                // Same widget as the e-mail line: from, an arrow icon, then to, in dark grey
                // neutral.
                FromToWidget(from = from, to = to, color = textColorDarkGreyNeutral)
            }
        }
    }
}

// Draws a feed thread summary: its title, message count, unread counter, last author,
// text and attachments.
@OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
@Composable
fun RowScope.ThreadSummary(
    messageArgs: MessageArgs,
    onClickThread: (FeedThread, Boolean) -> Unit,
) {
    val message = messageArgs.message
    // A message without a thread draws nothing.
    val thread = message.thread ?: return

    // weight(1f, fill = false), which comes from the RowScope receiver, lets the card shrink to
    // its content but not grow past the row's remaining width.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .clip(FeedShapes.messageShape)
            .background(FeedColors.threadSummaryColor)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The name takes the remaining width without filling it and ellipsizes on one line.
            // Weighted children are measured last, so the message-count link keeps its room.
            Text(
                modifier = Modifier.weight(weight = 1f, fill = false),
                text = thread.name,
                color = textColorPrimary,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 17.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.width(10.dp))

            // Without a message count, neither the count link nor the unread counter is drawn.
            thread.messages?.let { messages ->
                run {
                    // The count is narrowed to Int for plural selection; for example, 5 picks the
                    // plural form for 5 and fills it with 5.
                    val threadMessages = messages.toInt()

                    // createTextIcon returns an inline content map. Its first key names the
                    // placeholder appended below, and the same map is handed to Text as
                    // inlineContent.
                    val threadMessagesTextIcon =
                        createTextIcon(
                            id = R.drawable.ic_arrow_right_blue
                        )
                    val threadMessagesText = pluralStringResource(
                        R.plurals.chat_thread_messages,
                        threadMessages,
                        threadMessages
                    )
                    // Builds the plural count, a non-breaking space and the arrow icon in
                    // blue_chat, inside a "link" annotation with an empty value. The non-breaking
                    // space keeps the icon on the same line as the last word.
                    val content = AnnotatedString.Builder().apply {
                        withStyle(
                            SpanStyle(
                                color = colorResource(
                                    R.color.blue_chat
                                )
                            )
                        ) {
                            withAnnotation(tag = "link", annotation = "") {
                                append(text = threadMessagesText + "\u00a0")
                                appendInlineContent(id = threadMessagesTextIcon.keys.first())
                            }
                        }
                    }.toAnnotatedString()

                    // A tap anywhere on this text calls onClickThread with the thread and its
                    // archived flag; the annotation is not read here.
                    Text(
                        modifier = Modifier.clickable(onClick = { onClickThread(thread, thread.archived) }),
                        text = content,
                        fontSize = 12.sp,
                        lineHeight = 14.4.sp,
                        maxLines = 1,
                        inlineContent = threadMessagesTextIcon
                    )

                    // The unread counter needs a count and a thread that is not archived; a 2.dp
                    // spacer comes before it.
                    thread.userUnreadState?.count?.let { count ->
                        run {
                            val unreadCount = count.toInt()
                            if (!thread.archived) {
                                Spacer(modifier = Modifier.width(2.dp))
                                FeedCounter(count = unreadCount)
                            }
                        }
                    }
                }
            }
        }
        // The last-message block, with author, text, attachments and relative time, appears only
        // when thread.last is set.
        thread.last?.let { lastMessage ->
            run {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without a user, the author row is empty.
                    lastMessage.user?.let { user ->
                        Avatar(
                            name = user.name,
                            imageUrl = user.avatarUrl,
                            fontSize = 8.sp,
                            size = 20.dp
                        )
                        // The user name fills the row width left after the 20.dp avatar.
                        Text(
                            modifier = Modifier.weight(weight = 1f, fill = true),
                            text = user.name,
                            color = textColorDarkGreyNeutral,
                            lineHeight = 14.4.sp,
                            fontSize = 12.sp,
                        )
                    }
                }

                // A null attachment list is treated as empty.
                val messageAttachments = (lastMessage.attachments ?: emptyList<File>())

                val showAttachments = messageAttachments.isNotEmpty()
                // The text is hidden when it only repeats the first attachment's name.
                val shouldShowText = !showAttachments || (
                        lastMessage.text != messageAttachments.firstOrNull().let { firstAttachment ->
                            firstAttachment?.name
                        }
                        )

                // Example: the text "report.pdf" with a first attachment named "report.pdf" hides
                // the text. A different text, or no attachments, shows it on one ellipsized line.
                if (shouldShowText) {
                    Text(
                        text = lastMessage.text,
                        color = textColorPrimary,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                if (messageAttachments.isNotEmpty())
                    // key restarts the attachment column whenever the list is not equal to the
                    // previous one.
                    key(messageAttachments) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each file's upload state is looked up by the act id and the file's
                            // local id. Deleting is offered only on a local act whose file is not
                            // yet uploaded.
                            messageAttachments.forEach { file ->
                                FeedAttachmentLayout(
                                    file = file,
                                    state = messageArgs.fileUploadStates
                                        .fileUploadStates[FileUploadStateKey(message.id, file.identity.localId)],
                                    canDelete = message.isLocal && !file.isUploaded,
                                    onDelete = messageArgs.onFileDeleteClick,
                                    onClick = OpenFeedAttachment(file, messageArgs),
                                )
                            }
                        }
                    }

                // The relative time of the last message, in grey_84, across the full width.
                FormatTimeAgo(
                    modifier = Modifier.fillMaxWidth(fraction = 1f),
                    color = colorResource(R.color.grey_84),
                    date = lastMessage.date
                )
            }
        }
    }
}

/** Keeps the e-mail address of a recipient written as "Name <address>"; a recipient without one stays as it is. */
private fun emailAddressTransform(): (String) -> CharSequence {
    // The pattern is compiled once per transform; EmailMessage remembers the transform, so the
    // pattern is not rebuilt on each recomposition.
    val mailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
    // find() takes the first match anywhere in the recipient, so a part holding two addresses
    // keeps only the first.
    return { recipient -> mailPattern.matcher(recipient).let { if (it.find()) it.group() else recipient } }
}

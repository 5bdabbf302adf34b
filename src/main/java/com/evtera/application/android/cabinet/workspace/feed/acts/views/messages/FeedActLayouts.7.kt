package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import com.evtera.cabinet1c.R
import java.util.regex.Pattern

//приостановка закрытия
@Composable
fun ClosingSuspensionSystemMessage(args: MessageArgs) {
    val context = LocalContext.current
    // Nothing is drawn for a message without closing-suspension data.
    val closingSuspension =
        args.message.system?.closingSuspension ?: return
    // The callback is rebuilt only when the context or the suspension data changes, not on every
    // recomposition.
    val callback = remember(context, closingSuspension) { closingSuspensionAction(context, closingSuspension) }

    SystemMessageView(
        args.message,
        btnType = ButtonType.OPEN,
        btnCallback = callback
    ) {
        val resources = LocalContext.current.resources
        val clients = closingSuspension.clients
        val docs = closingSuspension.docs
        val contracts = closingSuspension.contracts
        val suspensionDate = closingSuspension.date
        val classText: Spanned = when (closingSuspension.status) {
            FeedActOptionsSystemClosingSuspension.Status.SUSPENSION -> {
                // whitespace runs in the reason collapse to a single space
                val reason = Pattern.compile("\\s+")
                    .matcher(closingSuspension.reason).replaceAll(" ").trim()
                htmlSpannedStringResource(
                    R.string.chat_closing_suspension_started,
                    closingSuspension.author.userName,
                    when {
                        // Clients take precedence when there is more than one, then contracts when
                        // more than one; otherwise the docs count is used, even if it is zero or
                        // one. For example, clients 1, contracts 3 and docs 5 picks the contracts
                        // plural.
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
            // Unlike the suspension text, the renewal text takes no author name and no reason.
            FeedActOptionsSystemClosingSuspension.Status.RENEWAL -> {
                htmlSpannedStringResource(
                    R.string.chat_closing_suspension_ended,
                    when {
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
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            FeedActLayoutsClosingContent(
                args,
                classText
            )
        }
    }
}

//договор
@Composable
fun ContractDocumentMessage(args: MessageArgs) {
    val contract = args.message.document?.contract ?: return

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
            MessageAnnotatedText(
                stringRes = R.string.chat_contract_tariff,
                color = textColorPrimary,
                text = contract.tariff.name
            )
            MessageAnnotatedText(
                stringRes = R.string.chat_contract_margin,
                color = textColorPrimary,
                text = PriceUtils.annotatedCurrencyFormat(contract.margin.sum, 1.0.em).text
            )
            // The received line appears only when the margin has a date.
            contract.margin.date?.let {
                MessageAnnotatedText(
                    stringRes = R.string.chat_contract_margin_received,
                    color = textColorPrimary,
                    text = fullDateFormat.format(it)
                )
            }
        }
    }
}

//email письмо
@Composable
fun EmailMessage(args: MessageArgs) {
    // When the message has no email, the lambda returns early, so the subject, header, footer and
    // addresses are all skipped.
    RootFeedActLayout(args) { maxWidth, header, footer ->
        val email = args.message.email ?: return@RootFeedActLayout

        val clearSubject = email.subject.trim()

        HighlightFeedTextLayout(
            text = clearSubject,
            highlightText = args.searchArg.selectedText,
            fontSize = 14.sp,
            color = textColorPrimary,
            fontWeight = FontWeight.Medium,
            args.feedExpandArg.copy(
                maxLines = Int.MAX_VALUE
            ),
            maxWidth,
            false
        )
        // The header and footer are drawn below the subject and above the addresses.
        header()
        footer()

        // The transform is created once per composition and kept across recompositions because
        // remember has no keys.
        val transform = remember { emailAddressTransform() }
        // Each comma-separated recipient goes through the transform, and the results are rejoined
        // with joinToString's default ", " separator. Spaces around the original commas reach the
        // transform unchanged.
        val toMail = email.to.split(',').joinToString(transform = transform)
        val mailPattern =
            Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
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

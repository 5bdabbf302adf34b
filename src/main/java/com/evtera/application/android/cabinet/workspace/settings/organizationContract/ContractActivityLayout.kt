/*
 * Builds the organization contract screens in Compose. The no-argument ContractActivityLayout
 * binds a ContractActivityViewModel, remembers one snackbar host and one nav controller, and hosts
 * a graph that starts at the "contract" route. Every screen reads model.state directly, so each
 * recomposes when that state changes. User actions go back to the model either by pushing values
 * into its subjects with onNext or through small action objects built from it. The signing steps
 * depend on a single step index: a step is highlighted when the index equals its number and done
 * when the index is greater.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.annotation.SuppressLint
import android.text.Spannable
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.nameResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding
import com.evtera.application.android.cabinet.core.composeUI.SpanCopier
import com.evtera.application.android.cabinet.core.composeUI.SwipeRefreshProgress
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.rememberDownloadPermission
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect.showFilePicker
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AttachmentStyle
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedAttachmentLayout
import com.evtera.application.cabinet.domain.model.core.organization.ContractStatus
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.HistoryAction
import com.evtera.cabinet1c.R
import kotlinx.coroutines.launch

/**
 * Fill passed to shapeWithBorder for the step card that is currently highlighted; every other step
 * card is white.
 */
val yellowColor = Color(0xFFFEE15F)
/**
 * Shadow colour, both ambient and spot, of the large check image shown once the payment step is
 * done.
 */
val shadowGreenColor = Color(0xFF62D95F)
/**
 * StepButton background when its step is not highlighted; highlighted buttons are white.
 */
val grayButtonColor = Color(0xFFF5F5F5)
/**
 * Contract route: a scaffold whose body is a pull-to-refresh list. The spinner follows
 * state.loadingContract, and the refresh callback is the RefreshSignalAction built from the model.
 */
@Composable
fun ContractActivityLayout(model: ContractActivityViewModel, navController: NavHostController, snackbarHostState: SnackbarHostState) {
    // Read during composition because LocalContext cannot be read from the callbacks; it is handed
    // to the back button content.
    val context = LocalContext.current
    Scaffold(
            topBar = { CenterTopAppBar(stringResource(id = R.string.contract_label), navigationIcon = { ContractBackButtonContent(navController, context)() }) },
            snackbarHost = { SnackbarHostWithoutPadding(snackbarHostState) }
    ) { padding ->
        SwipeRefreshProgress(model.state.loadingContract, RefreshSignalAction(model), Modifier.fillMaxSize(), false) {
            val state = model.state
            // The scaffold padding is a modifier, so the whole list sits below the top bar, while
            // contentPadding is inner spacing that scrolls with the items. The interop connection
            // lets the list's scrolling take part in nested scrolling with an enclosing Android
            // View parent.
            LazyColumn(contentPadding = PaddingValues(top = 16.dp, bottom = 20.dp, start = 14.dp, end = 14.dp), verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Top), modifier = Modifier.fillMaxSize()
                .padding(padding)
                .nestedScroll(rememberNestedScrollInteropConnection())) {
                // Null until the organization has loaded; the status item and the steps condition
                // both handle that case.
                val organization = state.organization
                val organizationOffer = model.state.organizationOffer
                // return@item only leaves the item lambda, so while organization is null the slot
                // is still in the list but draws nothing.
                item { ContractStatusLayout(organization ?: return@item) }
                // The steps card appears only while the contract is being concluded by offer; a
                // null offer hides it.
                if (organizationOffer != null && organization?.contract?.isOfferConcluding == true) item { StepsConcludingContract(model, navController, snackbarHostState) }
                // Opens the document list destination of the same nav graph.
                item { DocsButtonLayout { navController.navigate("docList") } }
                item {
                    // The history the view model loaded, newest first. The list starts empty until
                    // the history first delivers.
                    val historyItems = model.state.contractHistory
                    Column(modifier = Modifier
                            .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(text = stringResource(id = R.string.contract_history_title), fontSize = 14.sp,
                                fontWeight = FontWeight.Medium)
                        // Passes the subject's onNext as a method reference, so a tapped row
                        // pushes its ContractHistoryAction to the model and the row composable
                        // never touches the model itself.
                        historyItems.forEach { ContractHistoryItemLayout(it, model.downloadHistorySubject::onNext) }
                    }
                }
                // Added on top of the list's own 20dp bottom content padding.
                item { Spacer(modifier = Modifier.height(20.dp)) }
            }
        }
    }
}

/**
 * Offer route. LaunchedEffect(Unit) runs once each time this screen enters composition. If the
 * offer form text is null or blank and the organization is known, it asks for the offer HTML by
 * pushing organization.identity into getOfferHtmlSubject. If the organization is still null,
 * nothing is requested; pulling to refresh goes through OfferHtmlRequest instead.
 */
@Composable
fun OfferLayout(model: ContractActivityViewModel, navController: NavHostController, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(Unit){
        // For example, an organizationOfferForm of "   " counts as blank and triggers a request,
        // while any non-blank text skips it.
        if (model.state.organizationOfferForm.isNullOrBlank()) model.state.organization?.let { organization-> model.getOfferHtmlSubject.onNext(organization.identity) }
    }

    Scaffold(
            topBar = { CenterTopAppBar(stringResource(id = R.string.contract_offer_label), navigationIcon = { OfferBackButton(navController)() }) },
            backgroundColor = Color.White,
            snackbarHost = { SnackbarHostWithoutPadding(snackbarHostState) }
    ) { padding ->
        SwipeRefreshProgress(model.state.loadingOffer, OfferHtmlRequest(model), Modifier.fillMaxSize(), false) {
            // The offer text with its accept button
            OfferLayoutContent(padding, model, navController)()
        }
    }
}

/**
 * One history row: an icon chosen by action type, the text and date, and a trailing download
 * glyph. The whole row is the click target.
 */
@Composable
internal fun ContractHistoryItemLayout(action: ContractHistoryAction, historyItemAction: (ContractHistoryAction)->Unit) {
    // Keyed on both inputs, so the same lambda instance is reused across recompositions and is
    // rebuilt only when the row's action or callback changes.
    val onClick = remember(historyItemAction, action){{historyItemAction(action)}}
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp),
        modifier = Modifier
            .fillMaxWidth()
            .shapeWithBorder()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp, horizontal = 14.dp)) {
        // Added and changed price lists share one icon. Any action not listed, including values
        // added to HistoryAction later, falls back to the generic document icon.
        val icon = when (action.action){
            HistoryAction.AddedPriceList, HistoryAction.ChangedPriceList -> R.drawable.ic_history_action_price
            HistoryAction.ContractConcluded -> R.drawable.ic_history_action_accepted
            HistoryAction.ContractSuspended -> R.drawable.ic_history_action_pause
            HistoryAction.ContractTermination -> R.drawable.ic_history_action_terminated
            HistoryAction.DepositReceived -> R.drawable.ic_history_action_deposit
            HistoryAction.ContractRenewal -> R.drawable.ic_history_action_renewal
            else -> R.drawable.ic_history_action_document
        }
        Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier
                .size(28.dp))
        Column(horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier
                .weight(1f)) {
            // Contract lifecycle events and deposits get medium weight; price-list changes and all
            // other actions stay normal.
            val fontWeight = if (action.action in listOf(HistoryAction.ContractRenewal, HistoryAction.ContractConcluded, HistoryAction.ContractSuspended, HistoryAction.ContractTermination, HistoryAction.DepositReceived)) FontWeight.Medium else FontWeight.Normal
            Text(text = action.text, fontSize = 16.sp, fontWeight = fontWeight)
            Text(text = fullDateFormat.format(action.date), fontSize = 12.sp, color = textColorSecondary)
        }
        // Decorative only; the download is started by the clickable row, not by this image.
        Image(painter = painterResource(id = R.drawable.ic_download), contentDescription = null, colorFilter = ColorFilter.tint(textColorSecondary), modifier = Modifier.size(18.dp))
    }
}

/**
 * Navigation row to the document list: an icon, a label that fills the remaining width, and a
 * right arrow. The caller supplies the click action.
 */
@Composable
fun DocsButtonLayout(onClick: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .shapeWithBorder()
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp, horizontal = 14.dp)
    ) {
        Image(painter = painterResource(id = R.drawable.ic_document_list), contentDescription = null, modifier = Modifier
                .size(18.dp))
        Text(text = stringResource(id = R.string.contract_doc_list), fontWeight = FontWeight.Medium,
                modifier = Modifier
                        .weight(1f))
        Image(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier
                .size(18.dp), colorFilter = (ColorFilter.tint(textColorSecondary)))
    }
}

/**
 * Three collapsible steps: open the offer, get the invoice, and attach and send the payment.
 * stepIndex comes from derivedStateOf over ContractStepIndexLambda. It is remembered against
 * organizationOffer and paymentAttached, so the derived state is rebuilt whenever either changes.
 * With stepIndex 2, step 1 is done, step 2 is highlighted and step 3 is neither.
 */
@Composable
fun StepsConcludingContract(model: ContractActivityViewModel, navController: NavHostController, snackbarHostState: SnackbarHostState) {
    // This screen must be hosted in an AppCompatActivity, because the cast fails under any other
    // context. The activity is handed to the link and file-attach actions.
    val context = LocalContext.current as AppCompatActivity
    // Tied to this composable, so coroutines launched by the attach actions are cancelled when the
    // steps card leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val state = model.state
    val organizationOffer = state.organizationOffer
    val organization = state.organization

    // Null when there is no organization. It serves only as a remember key for the step index.
    val paymentAttached = organization?.contract?.hasPayment
    // Reading .value during composition subscribes this composable to the derived state, so step
    // highlighting updates when the states the lambda reads change.
    val stepIndex = remember(organizationOffer, paymentAttached) { derivedStateOf(ContractStepIndexLambda(model)) }.value

    // The content lambda destructures the Pair that CollapsingStepItem passes in, which holds
    // highlighted and done.
    CollapsingStepItem(title = stringResource(id = R.string.contract_step_1), highlighted = stepIndex == 1, done = stepIndex > 1) { (buttonHighlighted, stepDone) ->
        val openStepOfferAction = remember(navController) {OfferNavigationAction(navController)}
        StepButton(if (stepDone) R.string.contract_open_offer_again else R.string.contract_open_offer, buttonHighlighted, openStepOfferAction)
    }
    // Once this step is done, it shows only the invoice date, and only if the offer has one.
    // Before that, it shows the invoice description and a link text.
    CollapsingStepItem(title = stringResource(id = R.string.contract_step_2), highlighted = stepIndex == 2, done = stepIndex > 2) { (buttonHighlighted, stepDone) ->
        if (stepDone) {
            state.organizationOffer?.invoiceDate?.let {
                Text(
                        text = stringResource(id = R.string.contract_invoice_date) + " " + fullDateFormat.format(
                        it
                )
                )
            }
        } else {
            // Falls back to an empty string while the organization is null, so the format argument
            // below is never null.
            val invoiceDescription by remember(state.organization) {
                derivedStateOf { state.organization?.let { invoiceDescriptionState(it, model).value } ?: "" }
            }
            Text(text = stringResource(id = R.string.contract_invoice_description1, invoiceDescription),
                    fontSize = 14.sp
            )
            // The string resource holds HTML. It is parsed in compact mode and cast to Spannable
            // so its spans can be enumerated.
            val spannedText = HtmlCompat.fromHtml(stringResource(id = R.string.contract_invoice_description_link, arrayOf<Any>()),
                HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
            // Copies the plain text first. Each SpanCopier then moves the spans of its own class
            // onto the same start and end offsets, so HTML styling survives in the Compose
            // AnnotatedString.
            val annotatedString = buildAnnotatedString {
                append(spannedText.toString())
                SpanCopier.values().forEach { copier ->
                    spannedText.getSpans(0, spannedText.length, copier.spanClass).forEach { span ->
                        copier.copySpan(span, spannedText.getSpanStart(span), spannedText.getSpanEnd(span), this)
                    }
                }
            }
            // The whole text is one click target with no ripple; the action is rebuilt only if the
            // activity changes.
            val openDescriptionCopyAction = remember(context) { openFileLinkAction(context) }
            Text(text = annotatedString, fontSize = 12.sp, fontWeight = FontWeight.Medium,
                    modifier = Modifier
                    .clickWithoutRipple(enabled = true, onClick = openDescriptionCopyAction))

        }
        // The button does not download directly. It calls PermissionRequestAction on
        // downloadPermission, which is built around this download action.
        val onInvoiceDownload = remember(model) { DownloadInvoiceAction(model) }
        val downloadPermission = rememberDownloadPermission(onInvoiceDownload)
        StepButton(if (stepDone) R.string.contract_invoice_again else R.string.contract_invoice_download,
            buttonHighlighted, onClick = remember(downloadPermission){PermissionRequestAction(downloadPermission)})
    }
    CollapsingStepItem(title = stringResource(id = R.string.contract_step_3), highlighted = stepIndex == 3, done = stepIndex > 3) { (buttonHighlighted, stepDone) ->
        val attachment =
            state.paymentFile
        // While a payment file is attached, the attachment and a send button are shown whether or
        // not the step is done. Cancelling the attachment goes through ClearPaymentFileAction.
        if (attachment != null) {
            state.paymentFile?.let { file ->
                val itemAction = remember(model) {ClearPaymentFileAction(model)}
                FeedAttachmentLayout(
                    file = file,
                    style = AttachmentStyle(
                        fileBackground = Color(if (buttonHighlighted) 0xB2FFFFFF else 0xFFE8E8E8),
                        fileForeground = if (buttonHighlighted) textColorPrimary else Color.White,
                        subtitle = if (buttonHighlighted) textColorPrimary else textColorSecondary,
                        cancel = if (buttonHighlighted) textColorPrimary else textColorSecondary
                    ),
                    onCancel = itemAction
                )
            }
            StepButton(R.string.contract_payment_send, buttonHighlighted, onClick = remember(model) { UploadPaymentAction(model) })
        } else {
            // With no file attached, a done step shows a check and a re-attach button, and a
            // pending step shows instructions and the first attach button.
            if (stepDone) {
                // RoundedCornerShape(80) is a percent value. Corner radii are capped at half the
                // side, so the 66dp square draws as a circle. The shadow is applied before the
                // white background, so it renders behind it.
                Image(painter = painterResource(id = R.drawable.ic_big_check), contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(6.dp)
                            .size(66.dp)
                            .shadow(8.dp, RoundedCornerShape(80), ambientColor = shadowGreenColor, spotColor = shadowGreenColor)
                            .background(Color.White, RoundedCornerShape(80)), contentScale = ContentScale.Inside)
                Text(text = stringResource(id = R.string.contract_payment_done), modifier = Modifier
                        .align(Alignment.CenterHorizontally))
                // Keyed only on model, so the activity, snackbar host and scope captured at first
                // composition are kept even if they later change.
                StepButton(R.string.contract_payment_attach_again, buttonHighlighted, remember(model) { AttachFileSecondAction(context, snackbarHostState, model, coroutineScope) })
            } else {
                Text(text = stringResource(id = R.string.contract_payment_description1), fontSize = 14.sp)
                Text(text = stringResource(id = R.string.contract_payment_description2), fontSize = 11.sp)
                StepButton(R.string.contract_payment_attach, buttonHighlighted, remember(model) { AttachFileAction(context, snackbarHostState, model, coroutineScope) })
            }
        }
    }
    // Trailing space after the three step cards inside the same list item.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Status card. The status line is always shown, and tapping anywhere toggles the details. The
 * expanded flag lives in plain remember, so the card starts collapsed whenever this composable is
 * created afresh.
 */
@Composable
fun ContractStatusLayout(organization: Organization) {
    var expandSteps by remember { mutableStateOf(false) }

    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .shapeWithBorder()
            .clickWithoutRipple(enabled = true) { expandSteps = !expandSteps }
            .padding(vertical = 15.dp, horizontal = 14.dp)
            .animateContentSize()
    ) {
        Box(modifier = Modifier
            .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            LabeledTitle(
                title = stringResource(id = R.string.contract_status),
                value = stringResource(id = when (organization.contract.status) {
                    ContractStatus.SERVICE -> R.string.contract_status_service
                    ContractStatus.SUSPENDED -> R.string.contract_status_suspended
                    ContractStatus.TERMINATED -> R.string.contract_status_terminated
                    ContractStatus.NONE -> R.string.contract_status_none
                    else -> R.string.contract_status_concluding
                }).uppercase(),
                valueColor = colorResource(id = when (organization.contract.status) {
                    ContractStatus.SERVICE -> R.color.green
                    ContractStatus.SUSPENDED -> R.color.red2
                    ContractStatus.TERMINATED -> R.color.grey_aa
                    ContractStatus.NONE -> R.color.red2
                    else -> R.color.black
                }),
                valueWeight = FontWeight.Bold
            )
            // Scaling by -1 flips the arrow on both axes, so it points up while the details are
            // open.
            Image(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = null, modifier = Modifier
                .scale(if (expandSteps) -1f else 1f)
                .align(Alignment.CenterEnd), colorFilter = ColorFilter.tint(textColorSecondary))
        }
        // The contract date, taxation and business form are optional and are left out when null.
        // The tariff and outsourcer lines always show.
        if (expandSteps) {
            organization.contract.date?.let {
                LabeledTitle(title = stringResource(id = R.string.contract_date_start), value = fullDateFormat.format(it), valueWeight = FontWeight.Bold)
            }
            LabeledTitle(title = stringResource(id = R.string.contract_tariff), value = stringResource(id = organization.contract.tariff.nameResource()))
            organization.taxation?.let {
                LabeledTitle(title = stringResource(id = R.string.contract_taxation), value = it.name)
            }
            organization.businessform?.let {
                LabeledTitle(title = stringResource(id = R.string.contract_businessform), value = it.name)
            }
            LabeledTitle(title = stringResource(id = R.string.contract_outsourcer), value = organization.outsourcer)
        }
    }
}

/**
 * Small grey caption above a value. Colour and weight are adjustable for emphasis, as in the
 * status line.
 */
@Composable
fun LabeledTitle(title: String, value: String, valueColor: Color = textColorPrimary, valueWeight: FontWeight = FontWeight.Normal) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start, modifier = Modifier
            .fillMaxWidth()) {
        Text(text = title, fontSize = 12.sp, color = textColorSecondary)
        Text(text = value, fontSize = 14.sp, color = valueColor, fontWeight = valueWeight)
    }
}

/**
 * expandSteps is remembered against highlighted and done. Whenever either changes, it resets to
 * highlighted, so the newly current step opens and the others collapse. Only highlighted or done
 * steps respond to taps, so future steps cannot be opened.
 */
@Composable
fun CollapsingStepItem(title: String, highlighted: Boolean, done: Boolean, content: @Composable ColumnScope.(Pair<Boolean, Boolean>) -> Unit) {
    var expandSteps by remember(highlighted, done) { mutableStateOf(highlighted) }
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .shapeWithBorder(if (highlighted) yellowColor else Color.White)
            .clickWithoutRipple(enabled = highlighted || done) { expandSteps = !expandSteps }
            .padding(vertical = 15.dp, horizontal = 14.dp)
            .animateContentSize()
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = if (done) R.drawable.ic_contract_step_done else R.drawable.ic_contract_step_await), contentDescription = null)
            Text(text = title, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier
                .weight(1f, true), maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
            Image(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = null, modifier = Modifier
                .scale(if (expandSteps) -1f else 1f), colorFilter = ColorFilter.tint(if (highlighted) textColorPrimary else textColorSecondary))
        }
        // Passes highlighted first, as the content's buttonHighlighted value, and done second.
        if (expandSteps) content(highlighted to done)
    }
}

/**
 * Full-width, 38dp-high action button with uppercase single-line text. clip comes before
 * background and clickable, so both the fill and the ripple get the 8dp rounded corners.
 */
@Composable
fun StepButton(@StringRes textResource: Int, buttonHighlighted: Boolean, onClick: () -> Unit) {
    Box(modifier = Modifier
        .height(38.dp)
        .fillMaxWidth(fraction = 1f)
        .clip(RoundedCornerShape(8.dp))
        .background(
            color = if (buttonHighlighted) Color.White else grayButtonColor,
            shape = RectangleShape
        )
        .clickable(onClick = onClick), contentAlignment = Alignment.Center){
        Text(text = stringResource(id = textResource).uppercase(), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
    }
}
/**
 * Screen entry point. It remembers one SnackbarHostState shared by both routes, binds the view
 * model with that host handed to its error handler, and builds the nav graph from
 * ContractNavGraph, starting at "contract".
 */
@Composable
fun ContractActivityLayout() {
    val snackbarHostState = remember { SnackbarHostState() }
    val model = bindProviderViewModelWithErrorHandler<ContractActivityViewModel>(snackbarHostState)
    val navController = rememberNavController()
    NavHost(navController, startDestination = "contract", builder = ContractNavGraph(model, navController, snackbarHostState))
    val context = LocalContext.current
    // Runs on first composition and again whenever the payment step or hasPayment changes,
    // cancelling the previous run. Each run shows the payment snackbar for the current state.
    LaunchedEffect(model.state.organizationOffer?.paymentStep, model.state.organization?.contract?.hasPayment, { ContractPaymentSnackbar(model, snackbarHostState, context).show() })
}

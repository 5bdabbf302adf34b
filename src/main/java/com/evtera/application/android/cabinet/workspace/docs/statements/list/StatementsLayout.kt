/*
 * Shows an organization's bank statement reconciliation list as cards inside a pull-to-refresh
 * area. The first StatementsComposeLayout builds a child Kodein container from the composition's
 * DI and uses it to make a StatementsViewModel through a ViewModelProvider factory. It emits
 * organizationId into the view model's getNotificationSuspension, copies the view model's
 * statements and suspension date out to the caller, and then hands that state to the second
 * overload. The second overload only renders what it is given: an optional suspension banner, one
 * card per statement, and a progress or empty-state overlay. Every reload goes back through
 * refreshAction, which emits organizationId into getStatements.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.composeUI.getTextColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.getTextColorSecondary
import com.evtera.application.android.cabinet.core.composeUI.RedOutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.WrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankFileStatus
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtPeriodType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.google.accompanist.swiperefresh.SwipeRefreshState

import java.util.Date

import kotlinx.collections.immutable.ImmutableList

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Stateful entry point that owns the view model and reports to the caller through
 * statementsIsEmpty and notificationSuspensionDate, while clickAction is passed through unchanged
 * to the cards and their buttons.
 */
@Composable
fun StatementsComposeLayout(
    notificationSuspensionDate: (Date?) -> Unit,
    organizationId: OrganizationId,
    statementsIsEmpty: MutableState<Boolean>,
    clickAction: (DebtBankAccountId) -> Unit
){
    // The container below is rebuilt on every recomposition, but it is only resolved when the
    // factory actually runs.
    val di = localDI()
    // The child container extends the local DI so the five constructor arguments resolve from the
    // parent's bindings: three plain instances, one tagged STATEMENTS and one error handler tagged
    // ALL.
    val viewModelDI = DI.lazy {
        extend(di, copy = Copy.NonCached)
        // A provider binding makes a new StatementsViewModel on each call, so reuse across
        // recompositions comes only from the ViewModel store, not from DI.
        bindProvider<StatementsViewModel> {
            StatementsViewModel(
                instance(),
                instance(),
                instance(),
                instance(tag = RepositoriesModule.SyncableType.STATEMENTS),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL))
        }
    }

    // Calling this function resolves the provider binding again and returns a fresh instance each
    // time.
    val viewModelProvider: () -> StatementsViewModel by viewModelDI.provider()

    // viewModel() calls the factory only when the current ViewModelStoreOwner has no
    // StatementsViewModel yet; otherwise it returns the stored one, so a configuration change
    // keeps the loaded state.
    val viewModel =
        viewModel<StatementsViewModel>(
            factory = object : ViewModelProvider.Factory {
                // The cast holds because this factory is only passed to
                // viewModel<StatementsViewModel>, so modelClass is always that class here.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider() as T
            }
        )

    // Keyed on Unit, so the request is sent once each time this composable enters composition, not
    // on recomposition.
    LaunchedEffect(Unit){
        viewModel.getNotificationSuspension.onNext(organizationId)
    }

    // Restarts whenever statementsState changes. Null counts as empty, so the caller sees true
    // before the first load finishes, as well as for a loaded list with zero items.
    LaunchedEffect(viewModel.statementsState){
        val statements = viewModel.statementsState
        statementsIsEmpty.value = (statements == null || statements.isEmpty())
    }

    // Forwards every change of the date to the caller, including a change back to null.
    LaunchedEffect(viewModel.notificationSuspensionDate){
        notificationSuspensionDate(viewModel.notificationSuspensionDate)
    }

    // Delegates to the stateless overload. The refresh lambda always targets the organizationId
    // passed to this composable.
    StatementsComposeLayout(
        statements = viewModel.statementsState,
        date = viewModel.notificationSuspensionDate,
        swipeRefresh = viewModel.swipeRefreshState,
        progressBar = viewModel.progressBarState,
        refreshAction = { viewModel.getStatements.onNext(organizationId)},
        clickAction = clickAction
    )
}

/**
 * Stateless renderer. Everything it shows comes from its parameters, and all loading is requested
 * through refreshAction.
 */
@Composable
fun StatementsComposeLayout(
    statements: ImmutableList<DebtBankStatement>?,
    date: Date?,
    swipeRefresh: SwipeRefreshState,
    progressBar: ProgressBarState,
    refreshAction: () -> Unit,
    clickAction: (DebtBankAccountId) -> Unit
){

    // Runs once per entry into composition and loads only when statements is null. A list kept in
    // the view model, even an empty one, is therefore not fetched again automatically.
    LaunchedEffect(Unit){
        if(statements == null){
            refreshAction()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(1f),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // The banner appears only when a suspension date exists. The row has a fixed height of
        // 70dp, and the swipe area below takes the remaining space.
        if (date != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(70.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                Image(
                    painter = painterResource(id = R.drawable.ic_disable_notifications_black),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )

                // The date is formatted with fullDateServerTimeZoneFormat and placed into the
                // statement_notification_suspend_until string resource.
                Text(
                    text = stringResource(id = R.string.statement_notification_suspend_until, fullDateServerTimeZoneFormat.format(date)),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // weight(1f) makes the refresh area fill whatever height the optional banner leaves.
        // onRefresh turns the indicator on before loading. This layout never turns it off, so
        // whatever updates swipeRefresh must reset it.
        PrimarySwipeRefresh(
            state = swipeRefresh,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f),
            onRefresh = {
                swipeRefresh.isRefreshing = true
                refreshAction()
            }
        ) {
            // The scroll state is given to WrapperTopDivider, and the Column scrolls with the
            // state that the wrapper hands back as its lambda parameter.
            val listState = rememberScrollState()
            WrapperTopDivider(state = listState) {
                Column(
                    modifier = Modifier
                        .verticalScroll(it)
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null list draws no cards. The column composes every card at once, because
                    // it is a scrolling Column rather than a lazy list.
                    statements?.forEach {
                        FlatCard(
                            modifier = Modifier.clickable {
                                // Tapping anywhere on the card sends that statement's identity,
                                // the same value the send-data button below sends.
                                clickAction(it.identity)
                            },
                            verticalPadding = 16.dp
                        ){
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(1f),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f, true),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {

                                    // Наименование счета
                                    Text(
                                        text = it.account.name,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Medium
                                    )

                                    // Номер счета
                                    Text(
                                        text = stringResource(id = R.string.docs_number, it.account.number) ,
                                        color = getTextColorSecondary(),
                                        fontSize = 12.sp
                                    )

                                    // The status depends on the period type. NO_DATA gives the
                                    // label followed by the start–end range in primary color.
                                    // NO_INFO gives the label only. OK with a correctDate gives
                                    // the label followed by that single date. OK without a
                                    // correctDate gives empty text, but the Text below still keeps
                                    // its 16dp top padding.
                                    val statusText = buildAnnotatedString {
                                        when (it.period.type) {
                                            DebtPeriodType.NO_DATA -> {
                                                append(stringResource(id = R.string.statement_status_no_data))
                                                append(" ")
                                                withStyle(SpanStyle(color = getTextColorPrimary())){
                                                    append(stringResource(id = R.string.date_range, fullDateServerTimeZoneFormat.format(it.period.start.time), fullDateServerTimeZoneFormat.format(it.period.end.time)))
                                                }
                                            }
                                            DebtPeriodType.NO_INFO -> {
                                                append(stringResource(id = R.string.statement_status_no_info))
                                            }
                                            DebtPeriodType.OK -> {
                                                if(it.correctDate != null){
                                                    append(stringResource(id = R.string.statement_status_ok))
                                                    append(" ")
                                                    withStyle(SpanStyle(color = getTextColorPrimary())){
                                                        // Safe to assert here because of the null check just
                                                        // above on the same property.
                                                        append(stringResource(id = R.string.date_range_half, fullDateServerTimeZoneFormat.format(it.correctDate!!)))
                                                    }
                                                }else{
                                                    append("")
                                                }
                                            }
                                        }
                                    }
                                    // вид состояния выверки
                                    Text(
                                        text = statusText,
                                        modifier = Modifier.padding(top = 16.dp),
                                        color = getTextColorSecondary(),
                                        fontSize = 12.sp
                                    )
                                    // The file-status line is shown only for non-OK files.
                                    // PROCESSING is shown in green, and DECLINED and ERROR share
                                    // the same red declined text.
                                    if(it.fileState.fileStatus != DebtBankFileStatus.OK){
                                        val fileStatusText = buildAnnotatedString {
                                            when (it.fileState.fileStatus) {
                                                DebtBankFileStatus.OK -> {append("")}
                                                DebtBankFileStatus.PROCESSING -> {withStyle(SpanStyle(color = Color(colorResource(id = R.color.green).value))){append(stringResource(id = R.string.docs_data_processing))}}
                                                DebtBankFileStatus.DECLINED, DebtBankFileStatus.ERROR ->{withStyle(SpanStyle(color = Color(colorResource(id = R.color.light_red).value))){append(
                                                    stringResource(id = R.string.docs_data_declined))
                                                }}
                                            }
                                        }
                                    // вид данных о из обработке
                                        Text(
                                            text = fileStatusText,
                                            modifier = Modifier.padding(top = 6.dp) ,
                                            color = getTextColorSecondary(),
                                            fontSize = 12.sp
                                        )
                                    }
                                    // ссылка на подключение выверки
                                    if(it.period.type == DebtPeriodType.NO_DATA &&
                                        it.fileState.fileStatus != DebtBankFileStatus.PROCESSING) {
                                        // This button appears only for NO_DATA periods whose file
                                        // is not PROCESSING. For example, NO_DATA with an ERROR
                                        // file shows both the red declined text and this button.
                                        RedOutlinedButton(modifier = Modifier.padding(top = 6.dp), text = R.string.docs_statements_send_data,textSize = 12.sp) {
                                            clickAction(it.identity)
                                        }
                                    }
                                }
                                // иконка банка

                                Image(
                                    painter = if(it.account.bankIcon != null){
                                        // Maps each bank to its logo drawable. Because the when is
                                        // used as a value, adding a new BankIcon constant will not
                                        // compile until it has a branch here.
                                        when(it.account.bankIcon){
                                            null -> painterResource(id = 0)
                                            BankIcon.SBERBANK -> painterResource(id = R.drawable.ic_bank_sber)
                                            BankIcon.OTKRITIE -> painterResource(id = R.drawable.ic_bank_otkritie)
                                            BankIcon.LOCKO -> painterResource(id = R.drawable.ic_bank_loko)
                                            BankIcon.RAIFFEISENBANK -> painterResource(id = R.drawable.ic_bank_raffaizen)
                                            BankIcon.TINKOFF -> painterResource(id = R.drawable.ic_bank_tinkoff)
                                            BankIcon.DELO -> painterResource(id = R.drawable.ic_bank_delo)
                                            BankIcon.BCS -> painterResource(id = R.drawable.ic_bank_sphera)
                                            BankIcon.VTB -> painterResource(id = R.drawable.ic_bank_vtb)
                                            BankIcon.MODULBANK -> painterResource(id = R.drawable.ic_bank_modul)
                                            BankIcon.TOCHKA -> painterResource(id = R.drawable.ic_bank_tochka)
                                            BankIcon.URALSIB -> painterResource(id = R.drawable.ic_bank_uralsib)
                                            BankIcon.ALPHA -> painterResource(id = R.drawable.ic_bank_aplpha)
                                        }
                                    }else{
                                        // Banks without an icon get a transparent painter. It
                                        // keeps the 40dp slot, so the text column has the same
                                        // width as on cards that show a logo.
                                        ColorPainter(Color.Transparent)
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp)
                                )
                            }
                        }
                    }
                }
            }
            when{
                // Checked in order: progress takes priority over the empty state. The empty state
                // needs a non-null list of size zero, so a null list (not loaded yet) shows
                // neither overlay.
                progressBar.isProgress() -> ProgressBarLayout()
                (statements?.size == 0) -> {DefaultStateLayout(icon = R.drawable.ic_empty_inn, textRes = R.string.docs_statements_empty_state)}
                else -> {}
            }
        }
    }
}

/*
 * Shows one debt bank statement in Compose and links user actions to a presenter through Rx
 * subjects. The activity emits requests into PublishSubjects (load statement, check or set
 * no-cash-flow, upload files, fetch user type), exposed as hidden Observables. The presenter,
 * bound through Kodein with this screen as its context, answers through the display, send and
 * close callbacks. Those callbacks update the Compose state holders that the scaffold reads.
 * onCreate builds the content and the file subscription before it emits the first load request.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FilesDialogFragment
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccountId
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtPeriodType
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.Pair

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

class StatementActivity : BaseActivity(), StatementScreen {

    /**
     * The presenter is created with this activity as its StatementScreen context and six injected
     * instances.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<StatementScreen>().provider { StatementPresenter(context, instance(), instance(), instance(), instance(), instance(), instance()) }
    }

    /**
     * Subjects stay internal so that the screen's action helpers can emit into them, while hide()
     * gives the presenter read-only streams.
     */
    internal val getStatementSubject = PublishSubject.create<DebtBankAccountId>()
    override val getStatement = getStatementSubject.hide()
    private val checkSetStatementNoCashFlowSubject = PublishSubject.create<DebtBankAccountId>()
    override val checkSetStatementNoCashFlow = checkSetStatementNoCashFlowSubject.hide()
    internal val setStatementNoCashFlowSubject = PublishSubject.create<DebtBankAccountId>()
    override val setStatementNoCashFlow = setStatementNoCashFlowSubject.hide()
    internal val uploadFileSubject: PublishSubject<Pair<DebtBankAccountId, List<Uri>>> =
        PublishSubject.create()
    override val uploadFile: Observable<Pair<DebtBankAccountId, List<Uri>>> = uploadFileSubject.hide()
    private lateinit var disposable: CompositeDisposable
    internal val filesDialogFragment = FilesDialogFragment()

    private val getCurrentTypeSubject = PublishSubject.create<Unit>()
    override val getCurrentType: Observable<Unit> = getCurrentTypeSubject.hide()
    internal val outsourcerMode = OutsourcerMode(this)

    internal val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    internal val progressBarState = ProgressBarState()
    /**
     * While a pull-to-refresh is running, a new loading start leaves the progress bar alone. When
     * loading ends, both the refresh indicator and the progress bar are always cleared.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView(onLoadingChanged = { isLoading: Boolean ->
        // A running pull-to-refresh already shows its own indicator while loading
        if (!swipeRefreshState.isRefreshing || !isLoading) {
            progressBarState.setProgress(isLoading)
        }
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.setProgress(false)
        }
    })

    /**
     * Set only from the intent extra in onCreate, so it stays null when the extra is absent.
     */
    internal var statementId: DebtBankAccountId? = null
    internal val statementState = mutableStateOf<DebtBankStatement?>(null)
    internal val enableNoCashFlowButtonState = mutableStateOf(true)
    internal val showAlertDialog = mutableStateOf(false)
    /**
     * The confirmation dialog is raised only through outsourcerMode.ifClientOrShowAlert, which
     * decides whether the current user may perform the action.
     */
    internal fun noCashFlowClick() = outsourcerMode.ifClientOrShowAlert { showAlertDialog.value = true }
    internal fun showAlertDismiss(statement: DebtBankStatement) = StatementNoCashFlowAction(this, statement)()
    internal fun sendClick() = StatementFilesDialogAction(this)()
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun StatementLayout() {
        val scrollState = rememberScrollState()
        AppTheme {
            StatementLayoutScaffold(scrollState, this@StatementActivity).Content()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { StatementLayout() }
        // Asks for the user type so that displayUserType can configure outsourcerMode before any
        // gated action runs.
        getCurrentTypeSubject.onSignal()
        disposable = CompositeDisposable()
        // Each batch of files chosen in the dialog is handled on the io scheduler. It is paired
        // with the current statementId and uploaded only if outsourcerMode allows it.
        disposable += filesDialogFragment.sendFiles
            .observeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    outsourcerMode.ifClientOrShowAlert(function = { uploadFileSubject.onNext(statementId!! to it) })
                }
            )
        // Without a "statementId" string extra, no statement is requested.
        intent.getStringExtra("statementId")?.let {
            val id = DebtBankAccountId(it)
            statementId = id
            getStatementSubject.onNext(id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The disposable is created in onCreate, so this assumes onCreate has already run.
        disposable.dispose()
    }

    override fun displayStatement(statement: DebtBankStatement) {
        progressBarState.setProgress(false)
        statementState.value = statement
        currentStatement = statement
        // The button starts enabled only when the period is marked and its type is NO_DATA: mark
        // true with NO_DATA enables it, any other combination disables it. The presenter's later
        // setEnableButtonNoCashFlow answer can still override this.
        enableNoCashFlowButtonState.value =
            statement.period.mark &&
                statement.period.type == DebtPeriodType.NO_DATA
        // currentStatement was assigned just above, so the non-null assertion holds here.
        val identity = currentStatement!!.identity
        checkSetStatementNoCashFlowSubject.onNext(identity)
    }

    override fun displayUserType(type: UserType) {
        outsourcerMode.setCurrentUserType(type)
    }

    override fun successfulSendFiles(count: Int) {
        filesDialogFragment.hideDialog()
        // showSnackbar suspends, so it runs in a coroutine. count is passed twice: once to pick
        // the plural form and once as the format argument.
        launchWhenCreated {
            val message =
                resources.getQuantityString(R.plurals.docs_contract_files_successful, count, count)
            snackbarHostState.showSnackbar(message)
        }
        // Reloads the statement so the screen reflects the uploaded files.
        statementId?.let { getStatementSubject.onNext(it) }
    }

    override fun errorSendFiles() {
        // Only the dialog's progress is stopped; the dialog stays open so the user can retry.
        filesDialogFragment.loadingView.progressBarState.setProgress(false)
        Toast.makeText(
            filesDialogFragment.requireActivity(),
            R.string.docs_contract_files_error,
            Toast.LENGTH_SHORT
        ).show()
    }
    private var currentStatement: DebtBankStatement? = null
    override fun setEnableButtonNoCashFlow(isEnabled: Boolean) {
        enableNoCashFlowButtonState.value = isEnabled
    }
    internal val snackbarHostState = SnackbarHostState()
    /**
     * Requires displayStatement to have run earlier, because currentStatement is dereferenced with
     * a non-null assertion.
     */
    override fun closeScreen(isError: Boolean) {
        progressBarState.setProgress(false)
        val identity = currentStatement!!.identity
        // Re-checks the no-cash-flow availability whether or not the action succeeded.
        checkSetStatementNoCashFlowSubject.onNext(identity)
        if (isError) {
            launchWhenCreated { snackbarHostState.showSnackbar(getString(R.string.docs_error)) }
        } else {
            // On success, the caller receives RESULT_OK with "periodUpdateKey" set to true, and
            // the screen closes.
            val intent = Intent().apply {
                putExtra("periodUpdateKey", true)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}

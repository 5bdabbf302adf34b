/*
 * Lets the user type a taxpayer number (INN), checks its check digits locally, looks up the
 * matching client, and then either returns that client to the caller or asks for it to be added.
 * Typed text is throttled into innSubject. Each new value resets the screen, is validated, and is
 * pushed out through getClient. Lookup answers arrive in showClient, which fills the client card
 * and stores the name and id. The buttons either finish through closeWithResult or push an (INN,
 * groupId) pair through addClient; successAdded or errorAddClient ends that wait. Every
 * subscription is held in one CompositeDisposable that lives from onCreate to onDestroy.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchStatus
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddClientInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientByInnInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider
import java.util.concurrent.TimeUnit

/**
 * Result extra keys read back by the caller; the INN and name keys are written as inline literals
 * in closeWithResult.
 */
private const val CLIENT_ID_KEY = "CLIENT_ID_KEY"
private const val CLIENT_IS_NEW_KEY = "CLIENT_IS_NEW_KEY"

class AccountingNewClientActivity : BaseActivity(), AccountingNewClientScreen {

    /**
     * Binds ScreenObserver for this screen to a provider that builds a new presenter. The screen
     * is passed as context, and the two interactors and the ErrorHandler come from the container.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<AccountingNewClientScreen>().provider {
            AccountingNewClientPresenter(
                context,
                instance<GetClientByInnInteractor>(),
                instance<AddClientInteractor>(),
                instance<ErrorHandler>()
            )
        }
    }

    /**
     * Created in onCreate and disposed in onDestroy, so it must not be used before onCreate.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Read from the launching intent; getIntent always sets it to true, and it defaults to false
     * otherwise.
     */
    var isSelectionMode: Boolean = false
    var groupId: String? = null
    private val newClientLayoutDelegate: AccountingNewClientLayout by lazy { AccountingNewClientLayout() }
    val newClientLayout: AccountingNewClientLayout get() = newClientLayoutDelegate

    /**
     * Holds the latest throttled INN text and starts as an empty string, so value is never
     * empty-handed in closeWithResult.
     */
    val innSubject = BehaviorSubject.createDefault("")
    /**
     * Cleared on every new INN and filled only by showClient, so it describes the current INN's
     * client or is empty.
     */
    val nameSubject = BehaviorSubject.createDefault("")
    /**
     * Blank until a found client has an id or successAdded supplies one; the add button checks it
     * before choosing select or add.
     */
    val idSubject = BehaviorSubject.createDefault("")
    val getClientSubject = PublishSubject.create<String>()
    /**
     * Exposed through hide() so observers can only read the lookup requests, not emit into them.
     */
    override val getClient = getClientSubject.hide()
    val addClientSubject = PublishSubject.create<Pair<String, String?>>()
    override val addClient = addClientSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isSelectionMode = intent.getBooleanExtra("isSelectionMode", false)
        groupId = intent.getStringExtra("groupId")
        disposable = CompositeDisposable()

        // The toolbar is set up after this call so that the layout's views exist.
        newClientLayout.setContentView(this)

        setSupportActionBar(newClientLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs once for each distinct INN. It resets the screen, then either starts a lookup or
        // shows why the INN was rejected.
        val innObservable = innSubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                with(newClientLayout) {
                        setEndIconClearText()
                        innInputLayout.error = null
                        clientTitleView.visibility = View.GONE
                        clientSubtitleView.visibility = View.GONE
                        addButton.visibility = View.GONE
                        openClientButton.visibility = View.GONE
                }
                // Dropping the previous client's name and id stops a stale client from being
                // returned after the INN changes.
                nameSubject.onNext("")
                idSubject.onNext("")
                // Digits map to their value and any other character to -1, so a single non-digit
                // blocks the checksum path below.
                val newInnString = it.map { "${if (it in '0'..'9') Character.getNumericValue(it) else -1}" }
                val newInnIntArray = newInnString.map { it.toInt() }.toIntArray()
                // Контрольное число ИНН: взвешенная сумма цифр по модулю 11, затем по модулю 10
                val getControlNumber: IntArray.() -> Int = {
                    this.mapIndexed { index, i ->
                        i * newInnIntArray[index]
                    }.sum() % 11 % 10
                }
                // 2. Неверные символы для ИНН
                if (!newInnIntArray.contains(-1) && !newInnIntArray.contains(-2)) {
                    // 3. Длина ИНН
                    if (newInnIntArray.size == 10 || newInnIntArray.size == 12) {
                        // Each checksum multiplies the first weights.size digits by the weights,
                        // sums them, and takes the result mod 11, then mod 10, so a remainder of
                        // 10 counts as 0.
                        val correctInn = when (it.length) {
                            10 -> {
                                // Example: 1234567894 gives 2+8+30+12+25+54+28+48+72 = 279, and
                                // 279 mod 11 = 4, which matches the tenth digit 4.
                                getControlNumber(intArrayOf(2, 4, 10, 3, 5, 9, 4, 6, 8)) == newInnIntArray[9]
                            }

                            12 -> {
                                // A 12-digit INN has two check digits. The 11th is checked from
                                // the first 10 digits, and the 12th from the first 11, including
                                // the 11th.
                                getControlNumber(intArrayOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8)) == newInnIntArray[10] &&
                                        getControlNumber(intArrayOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8)) == newInnIntArray[11]
                            }

                            else -> {
                                false
                            }
                        }
                        // A valid INN shows the loading hint and hides the end icon, then sends
                        // the INN out as a lookup request.
                        if (correctInn) {
                            with(newClientLayout) {
                                innInputLayout.helperText =
                                    innInputLayout.context.getString(R.string.accounting_client_loading)
                                progressView.visibility = View.VISIBLE
                                innInputLayout.endIconDrawable = null
                                innInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                                innInputLayout.isEndIconVisible = false
                            }
                            getClientSubject.onNext(it)
                            // Leaving here skips the error handling below, which only runs for
                            // INNs that fail validation.
                            return@doOnNext
                        }
                    }
                }
                // An empty field only gets the reset above and shows no message.
                if (it.isNotEmpty()) {
                    with(newClientLayout) {
                        setEndIconClearText()
                        val newInnString = it.map { "${Character.getNumericValue(it)}" }
                        val newINNIntArray = newInnString.map { it.toInt() }.toIntArray()

                        // A 10- or 12-character entry that reached this point failed validation
                        // and gets an error. Any other length gets the too-short helper text
                        // instead.
                        if (newINNIntArray.size == 10 || newINNIntArray.size == 12) {
                            innInputLayout.error = getString(R.string.accounting_inn_not_valid)
                        } else {
                            innInputLayout.helperText = getString(R.string.accounting_inn_is_too_short)
                        }
                    }
                }
            }
            .subscribe()
        disposable.add(innObservable)


        val innInputEditText = newClientLayout.innInputEditText

        // textChanges emits the latest text; throttleLast passes on only the last value in each
        // 900 ms window, so the checks and lookups are not run for every keystroke.
        val innToGetClientObservable = innInputEditText
            .textChanges()
            .throttleLast(900, TimeUnit.MILLISECONDS)
            .subscribe {
                innSubject.onNext(it.toString())
            }
        disposable.add(innToGetClientObservable)

        val openClientButton = newClientLayout.openClientButton
        val openClientObservable = openClientButton
            .throttleClicks()
            .subscribeBy {
                // The open button is visible only for a FOUND client, so the result carries the id
                // and name that showClient stored.
                closeWithResult(false)
            }
        disposable.add(openClientObservable)

        val addButton = newClientLayout.addButton

        val addButtonObservable = addButton
            .throttleClicks()
            .subscribeBy {
                val clientInn = innSubject.value
                if (clientInn != null) {
                    val clientId = idSubject.value
                    // In selection mode, a client that already has an id is returned as is.
                    // Otherwise an add request goes out with the optional groupId.
                    if (isSelectionMode && clientId != null && clientId.isNotBlank()) {
                        closeWithResult(false)
                    } else {
                        val pair = Pair(clientInn, groupId)
                        addClientSubject.onNext(pair)
                        // The button stays disabled and the progress indicator stays up until
                        // successAdded or errorAddClient runs.
                        newClientLayout.addButton.isEnabled = false
                        newClientLayout.progressAddClientView.visibility = View.VISIBLE
                    }
                }
            }
        disposable.add(addButtonObservable)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showClient(inn: String, client: AccountingDocumentsClientSearchResult) {
        // Answers for an INN the user has since changed are ignored, so a late reply cannot
        // overwrite the current state.
        if (inn == innSubject.value) {
            val status = client.status
            when (status) {
                AccountingDocumentsClientSearchStatus.ADDED,
                    AccountingDocumentsClientSearchStatus.FOUND
                -> {
                    // A FOUND or ADDED status without a client object leaves the field as it is,
                    // but the buttons below are still updated.
                    client.client?.let {
                        with(newClientLayout) {
                            innInputLayout.helperText =
                                innInputLayout.context.getString(R.string.accounting_client_done)
                            progressView.visibility = View.GONE
                            innInputLayout.setEndIconDrawable(R.drawable.ic_note_done)
                            innInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                            innInputLayout.isEndIconVisible = true
                            innInputLayout.setEndIconTintList(null)
                            clientTitleView.visibility = View.VISIBLE
                            clientSubtitleView.visibility = View.VISIBLE
                            clientTitleView.text = it.name

                            // The subtitle lists INN, OGRN and name on separate lines, and adds
                            // KPP and address only when they are non-blank.
                            val clientInfoList = ArrayList<String>()

                            val inn = getString(R.string.accounting_client_info_inn, it.inn)
                            clientInfoList.add(inn)

                            val kpp = it.kpp
                            if (kpp != null && !kpp.isBlank()) {
                                val kppText = getString(R.string.accounting_client_info_kpp, kpp)
                                clientInfoList.add(kppText)
                            }

                            val ogrn = it.ogrn.number
                            val ogrnText = getString(R.string.accounting_client_info_ogrn, ogrn)
                            clientInfoList.add(ogrnText)

                            val name = it.name
                            val nameText = getString(R.string.accounting_client_info_name, name)
                            clientInfoList.add(nameText)

                            val address = it.address
                            if (address != null && !address.isBlank()) {
                                val addressText = getString(R.string.accounting_client_info_address, address)
                                clientInfoList.add(addressText)
                            }

                            val clientSubtitle = clientInfoList.joinToString(separator = "\n")
                            clientSubtitleView.text = clientSubtitle

                            // Storing the name and id here is what lets closeWithResult and the
                            // add button use this client.
                            nameSubject.onNext(name)
                            val clientId = it.id
                            if (clientId != null) {
                                idSubject.onNext(clientId)
                            }
                        }
                    }

                }
                // Both statuses show the not-found error; for CREATE, the add button below is also
                // made visible.
                AccountingDocumentsClientSearchStatus.CREATE,
                AccountingDocumentsClientSearchStatus.NOT_FOUND -> {
                    with(newClientLayout) {
                        setEndIconClearText()
                        innInputLayout.error = getString(R.string.accounting_inn_not_found)
                    }

                }
                AccountingDocumentsClientSearchStatus.SERVICE_ERROR -> {
                    with(newClientLayout) {
                        setEndIconClearText()
                        innInputLayout.error = getString(R.string.accounting_inn_service_error)
                    }
                }
                AccountingDocumentsClientSearchStatus.REQUEST_ERROR -> {
                    with(newClientLayout) {
                        setEndIconClearText()
                        innInputLayout.error = getString(R.string.accounting_inn_request_error)
                    }
                }
            }
            // In selection mode both buttons are relabelled as select. Add is shown only for
            // CREATE and open only for FOUND, so ADDED shows neither.
            with(newClientLayout) {
                if (isSelectionMode) {
                    addButton.setText(R.string.accounting_client_select)
                    openClientButton.setText(R.string.accounting_client_select)

                }
                addButton.visibility =
                    if (status == AccountingDocumentsClientSearchStatus.CREATE) View.VISIBLE else View.GONE
                openClientButton.visibility =
                    if (status == AccountingDocumentsClientSearchStatus.FOUND) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A failed lookup only restores the clear-text end icon.
     */
    override fun errorLoad() {
        newClientLayout.setEndIconClearText()
    }

    /**
     * In selection mode the new id is stored and returned with isNewClient set to true. Otherwise
     * the screen just reports RESULT_OK without data.
     */
    override fun successAdded(id: AccountingDocumentsClientId) {
        if (isSelectionMode) {
            idSubject.onNext(id.value)
            closeWithResult(true)
        } else {
            newClientLayout.progressAddClientView.visibility = View.GONE
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * Undoes the waiting state set by the add button so the user can try again.
     */
    override fun errorAddClient() {
        newClientLayout.addButton.isEnabled = true
        newClientLayout.progressAddClientView.visibility = View.GONE
    }

    /**
     * Returns RESULT_OK with the current id, INN, name and whether the client was newly added,
     * then closes. The subjects were created with defaults, so each holds a value.
     */
    fun closeWithResult(isNewClient: Boolean?) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(CLIENT_ID_KEY, idSubject.value!!)
            putExtra("CLIENT_INN_KEY", innSubject.value!!)
            putExtra("CLIENT_NAME_KEY", nameSubject.value!!)
            putExtra(CLIENT_IS_NEW_KEY, isNewClient)
        })
        finish()
    }

    companion object {
        /**
         * Builds a launch intent that always turns selection mode on and passes groupId through,
         * even when it is null.
         */
        fun getIntent(context: Context, groupId: String?): Intent {
            context.run {
                return AnkoInternals.createIntent(
                    this,
                    AccountingNewClientActivity::class.java,
                    arrayOf(
                        Pair("isSelectionMode", true),
                        Pair("groupId", groupId)
                    )
                )
            }
        }
    }
}

/*
 * Shows a client's identifying and director details in an activity. The data comes either from a
 * parceled AccountingClientInfo in the intent, or from a client id sent out on getClientDetail for
 * loading. Loaded results come back through showClientDetail, which maps them into
 * AccountingClientInfo and then reaches the same showInfo rendering as the parceled path. The
 * companion's getIntent overloads pick the path by which extra they set. The loadingView drives
 * the layout's progress view while loading runs.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class AccountingClientInfoActivity : BaseActivity(),
        AccountingClientInfoScreen {

    // The presenter is bound with this screen as its context
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<AccountingClientInfoScreen>().provider {
            AccountingClientInfoPresenter(
                    context,
                    instance<ChangesClientDetailInteractor>(),
                    instance<ErrorHandler>()
            )
        }
    }

    /**
     * A PublishSubject does not replay, so only observers subscribed before onNext receive the id
     * emitted in onCreate. hide() exposes it as a plain Observable that callers cannot push into.
     */
    private val getClientDetailSubject = PublishSubject.create<AccountingDocumentsClientId>()
    override val getClientDetail: Observable<AccountingDocumentsClientId> = getClientDetailSubject.hide()

    /**
     * Built on first access; onCreate attaches it with setContentView before its toolbar is used.
     */
    private val clientInfoLayout by lazy { AccountingClientInfoLayout() }

    /**
     * Receives true when loading starts and false when it ends. A ContentLoadingProgressBar is
     * driven through its own show and hide; any other view just has its visibility flipped.
     */
    override val loadingView: StatableView<Any> =
            LoadingStatableView { isLoading ->
                clientInfoLayout.progressView.apply {
                    if (this is ContentLoadingProgressBar) {
                        if (isLoading) show()
                        else hide()
                    } else {
                        isGone = !isLoading
                    }
                }
            }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is attached first so the toolbar is in the window before it becomes the
        // action bar.
        clientInfoLayout.setContentView(this)
        clientInfoLayout.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The two extras are checked independently. A parceled AccountingClientInfo is rendered at
        // once, while a client id is emitted for loading and rendered later through
        // showClientDetail. With neither extra, nothing is shown or requested.
        intent?.apply {
            getParcelableExtra<AccountingClientInfo>(EXTRA_CLIENT_INFO)
                    ?.let { showInfo(it) }
            getStringExtra(EXTRA_CLIENT_ID)?.let {
                getClientDetailSubject.onNext(AccountingDocumentsClientId(it))
            }
        }

    }

    /**
     * Makes the toolbar's up arrow act as back; returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Flattens the detail, taking the number out of ogrn. A null director makes all four director
     * fields null, so showInfo hides the director section. The second getIntent repeats this
     * mapping, so a field change must be made in both places.
     */
    override fun showClientDetail(clientDetail: AccountingDocumentsClientDetail) {
        showInfo(
                AccountingClientInfo(
                        clientDetail.inn, clientDetail.kpp, clientDetail.ogrn.number, clientDetail.name,
                        clientDetail.address, clientDetail.director?.position, clientDetail.director?.surname,
                        clientDetail.director?.name, clientDetail.director?.patronynic
                )
        )
    }

    /**
     * Hides the progress view and builds the client text from newline-joined lines: inn, ogrn and
     * name always, plus kpp and address only when they are non-blank. For example, kpp null and
     * address "Main St" give four lines: inn, ogrn, name, address.
     */
    @SuppressLint("SetTextI18n")
    private fun showInfo(info: AccountingClientInfo) {
        clientInfoLayout.apply {
            progressView.isGone = true

            toolbar.title = info.name
            clientTitleView.isVisible = true


            clientInfoView.text = mutableListOf<String>()
                    .apply {
                        add(getString(
                                R.string.accounting_client_info_inn,
                                info.inn
                        ))
                        if (info.kpp.isNullOrBlank().not()) {
                            add(getString(
                                    R.string.accounting_client_info_kpp, info.kpp
                            ))
                        }
                        add(getString(
                                R.string.accounting_client_info_ogrn, info.ogrn
                        ))
                        add(getString(
                                R.string.accounting_client_info_name, info.name
                        ))
                        if (info.address.isNullOrBlank().not()) {
                            add(getString(
                                    R.string.accounting_client_info_address, info.address
                            ))
                        }
                    }
                    .joinToString("\n")


            // Only directorPosition decides whether the director section shows. The elvis branch
            // runs only when it is null, because the apply block returns the non-null view.
            info.directorPosition?.run {
                directorTitleView.isVisible = true
                directorInfoView.apply {
                    isVisible = true
                    // directorPatronynic is appended after a newline only when non-blank; null or
                    // blank adds nothing.
                    text = getString(
                            R.string.accounting_client_director_info,
                            info.directorPosition, info.directorSurname, info.directorName
                    ) + (info.directorPatronynic.orEmpty()
                            .takeIf(String::isNotBlank)
                            ?.let { "\n" + getString(
                                    R.string.accounting_client_patronynic, it
                            ) }
                            ?: "")
                }
            } ?: run {
                directorTitleView.isGone = true
                directorInfoView.isGone = true
            }
        }
    }

    /**
     * Both extra keys are private, so getIntent is how a launching intent is built. Each overload
     * sets exactly one extra, which chooses between loading by id and showing ready data.
     */
    companion object {
            private const val EXTRA_CLIENT_ID = "clientId"

            private const val EXTRA_CLIENT_INFO = "clientInfo"

            fun getIntent(context: Context, id: AccountingDocumentsClientId) : Intent{

                // Only the raw id string travels in the intent; onCreate wraps it back into
                // AccountingDocumentsClientId.
                val pair = Pair(EXTRA_CLIENT_ID, id.value)

                return AnkoInternals.createIntent(context, AccountingClientInfoActivity::class.java, arrayOf(pair))

            }

            fun getIntent(context: Context, clientDetail: AccountingDocumentsClientDetail) : Intent {

                // The whole detail is parceled up front, so the activity renders without any load.
                val pair = Pair(EXTRA_CLIENT_INFO,

                        AccountingClientInfo(
                                clientDetail.inn, clientDetail.kpp, clientDetail.ogrn.number, clientDetail.name,
                                clientDetail.address, clientDetail.director?.position, clientDetail.director?.surname,
                                clientDetail.director?.name, clientDetail.director?.patronynic
                        )
                )

                return AnkoInternals.createIntent(context, AccountingClientInfoActivity::class.java, arrayOf(pair))

            }

    }
}

/*
 * Shows one client's accounting documents: a toolbar with the client's name, a debt card, and a
 * swiping pager of document lists, each with its own create button. The id from the launching
 * intent goes out through getClientDetail to the injected presenter. Detail then comes back into
 * showClientDetail, which fills the card and stores the first detail in detailSubject. The pages
 * and the info menu read the detail from detailSubject. refreshSaleAndInvoiceList asks for the
 * detail again and reloads every list page that exists.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.getErrorColor
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfo
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.require
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class AccountingClientActivity : BaseActivity(), AccountingClientScreen {

    /**
     * Built lazily, so the same layout instance is used by onCreate and by every later
     * showClientDetail call.
     */
    private val clientLayout: AccountingClientLayout by lazy { AccountingClientLayout() }

    /**
     * Holds the create-button subscriptions; it is created in onCreate and disposed in onDestroy.
     */
    private lateinit var disposable: CompositeDisposable

    private lateinit var pagerAdapterAccounting: AccountingClientPagerAdapter
    /**
     * Filled from the intent in onCreate; it stays null if the extra is missing.
     */
    internal var clientID: AccountingDocumentsClientId? = null
    /**
     * A PublishSubject keeps nothing, so an id sent here reaches only observers already subscribed
     * at that moment.
     */
    internal val getClientDetailSubject = PublishSubject.create<AccountingDocumentsClientId>()
    /**
     * hide() exposes the stream without letting outside code push ids into it.
     */
    override val getClientDetail: Observable<AccountingDocumentsClientId> = getClientDetailSubject.hide()

    /**
     * Receives only the first detail passed to showClientDetail, so the pages and the info screen
     * keep that first value even after a refresh.
     */
    private val detailSubject: BehaviorSubject<AccountingDocumentsClientDetail> = BehaviorSubject.create()
    /**
     * The pages share one upstream subscription while at least one of them listens, and it is
     * dropped when the last one unsubscribes. A page that starts listening after the detail came
     * still gets it.
     */
    internal val clientDetail: Observable<AccountingDocumentsClientDetail> = detailSubject.replay(1).refCount()

    /**
     * The presenter is created with this screen as its DI context plus two injected instances.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<AccountingClientScreen>().provider {
            AccountingClientPresenter(context, instance(), instance())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()

        val layout = clientLayout

        layout.setContentView(this)


        // The id must be read before the pager adapter is built further down, because the adapter
        // is given this id.
        clientID = intent.getStringExtra(CLIENT_ID)?.let { AccountingDocumentsClientId(it) }

        intent.getStringExtra(CLIENT_INN)
        val name = intent.getStringExtra(CLIENT_NAME)

        setSupportActionBar(layout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // The info screen opens only once a detail has arrived; before that, a tap does nothing.
        layout.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.clientMenuInfo) {
                detailSubject.value?.run {
                    val info = AccountingClientInfo(
                        inn = this.inn,
                        kpp = this.kpp,
                        ogrn = this.ogrn.number,
                        name = this.name,
                        address = this.address,
                        directorPosition = this.director?.position,
                        directorSurname = this.director?.surname,
                        directorName = this.director?.name,
                        directorPatronynic = this.director?.patronynic
                    )

                    this@AccountingClientActivity.startActivity<AccountingClientInfoActivity>("clientInfo" to info)
                }
            }
            // The listener returns true for every item, so each menu tap counts as handled here.
            return@setOnMenuItemClickListener true
        }


        // This shows the intent's name at first; showClientDetail later replaces it with the name
        // from the detail.
        layout.toolbar.title = name

        val clientID = this.clientID.require("clientID")
        pagerAdapterAccounting = AccountingClientPagerAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            context = this,
            clientDetail = clientDetail,
            clientId = clientID
        )

        layout.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Gives the total scroll distance in pixels. For example, with a width of 1000,
                // position 1 and offset 300, pixels is 1300. The invoice button then moves to
                // -1300, the contract button to -300 and the sale button to 700. Each button moves
                // with its own page.
                val pixels = position * layout.viewPager.width + positionOffsetPixels
                layout.createInvoiceButton.translationX = -pixels.toFloat()
                layout.createContractButton.translationX = (layout.viewPager.width - pixels).toFloat()
                layout.createSaleButton.translationX = (layout.viewPager.width * 2 - pixels).toFloat()

            }
        })

        // Keeps up to three pages on each side of the current page alive, so the adapter's
        // fragment getters below can find pages that are not on screen.
        layout.viewPager.offscreenPageLimit = 3
        layout.viewPager.adapter = pagerAdapterAccounting
        // TabLayout + ViewPager 2
        TabLayoutMediator(
            layout.tabLayout,
            layout.viewPager
        ) { _, _ ->
        }.attach()

        // If the adapter returns no invoice fragment, the click is dropped.
        layout.createInvoiceButton
            .throttleClicks()
            .subscribeBy(
                onNext = {
                    pagerAdapterAccounting.getInvoiceListFragment()?.openNewInvoice(null)
                }
            )
            .let(disposable::add)

        layout.createContractButton
            .throttleClicks()
            .subscribeBy(
                onNext = {
                    pagerAdapterAccounting.getContractListFragment()?.let {
                        // Launching through the fragment's own launcher sends the new contract's
                        // result back to that fragment, not to this activity.
                        it.resultContract.launch(
                            ContractActivity.newIntent(
                                context = it.requireContext(),
                                mode = ContractActivity.Companion.ContractMode.NEW,
                                contractId = null,
                                clientId = it.clientId,
                                pickerMode = false
                            )
                        )
                    }
                }
            )
            .let(disposable::add)


        layout.createSaleButton
            .throttleClicks()
            .subscribeBy(
                onNext = {
                    pagerAdapterAccounting.getSaleListFragment()?.let {
                        // The new sale opens with no sale id and no invoice id, linked only to the
                        // fragment's client id.
                        it.resultSale.launch(
                            SaleActivity.newIntent(
                                context = it.requireContext(),
                                mode = SaleActivity.Companion.SaleMode.NEW,
                                saleId = null,
                                clientId = it.clientId,
                                invoiceId = null
                            )
                        )
                    }
                }
            )
            .let(disposable::add)


        // The request is sent last, after the pager and button wiring are in place.
        this.clientID?.let { getClientDetailSubject.onNext(it) }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.client_menu_info, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Called with each detail, including the ones that follow a refresh; the toolbar and the debt
     * card are rewritten every time.
     */
    override fun showClientDetail(client: AccountingDocumentsClientDetail) {

        if (!detailSubject.hasValue()) {
            detailSubject.onNext(client)
        }

        val layout = clientLayout
        layout.toolbar.title = client.name

        val debt: Double = client.debt
        val invoices: Double = client.invoices

        val context = layout.debtView.context

        // Only a debt above zero switches the card to its pink highlight and primary text colours.
        // If invoices is 0 and debt is 0 or less, the card is hidden.
        val hasDebt = debt > 0
        layout.debtView.isVisible = invoices > 0 || hasDebt


        layout.debtCardTitle.setTextColor(
            if (hasDebt) layout.debtCardTitle.getPrimaryTextColor() else layout.debtCardTitle.getSecondaryTextColor()
        )

        layout.billedTitle.setTextColor(
            if (hasDebt) layout.billedTitle.getPrimaryTextColor() else layout.billedTitle.getSecondaryTextColor()
        )

        layout.debtRealizationsTitle.setTextColor(
            if (hasDebt) layout.debtRealizationsTitle.getPrimaryTextColor() else layout.debtRealizationsTitle.getSecondaryTextColor()
        )

        layout.debtView.run {
            if (hasDebt) {
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_pink))
                strokeColor = ContextCompat.getColor(context, R.color.dark_pink)
            } else {
                setCardBackgroundColor(Color.WHITE)
                strokeColor = ContextCompat.getColor(context, R.color.flat_card_border_grey)
            }
        }


        layout.billedValue.text = PriceUtils.getSpanCurrencyFormat(
            context = context,
            sum = invoices,
            sumTextColor = if (hasDebt) context.getPrimaryTextColor() else context.getSecondaryTextColor(),
            priceFormatType = null
        )

        layout.debtRealizationsValue.text = PriceUtils.getSpanCurrencyFormat(
            context = context,
            sum = debt,
            dotSeparatorTextColor = context.getErrorColor(),
            sumTextColor = if (hasDebt) context.getPrimaryTextColor() else context.getSecondaryTextColor(),
            priceFormatType = null
        )


    }

    /**
     * Each list fragment that exists reloads with its last search parameters. A list that has no
     * parameters yet is skipped.
     */
    fun refreshSaleAndInvoiceList() {

        // Asks for the detail again, so the debt card updates through showClientDetail.
        clientID?.let { getClientDetailSubject.onNext(it) }

        pagerAdapterAccounting.getInvoiceListFragment()?.let { fragment ->
            fragment.searchParamsSubject.value?.let { fragment.cleanLoading(it) }
        }

        pagerAdapterAccounting.getSaleListFragment()?.let { fragment ->
            fragment.searchParamsSubject.value?.let { fragment.cleanLoading(it) }
        }

        pagerAdapterAccounting.getContractListFragment()?.let { _contractListFragment ->
            _contractListFragment.reloadList()
        }
    }


    companion object {
        /**
         * These are the intent extra keys read in onCreate.
         */
        private const val CLIENT_ID = "clientID"
        private const val CLIENT_INN = "clientINN"
        private const val CLIENT_NAME = "clientName"
    }

}

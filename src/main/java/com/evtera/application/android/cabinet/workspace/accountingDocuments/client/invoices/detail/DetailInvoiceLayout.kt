/*
 * Builds the invoice detail screen in code for DetailInvoiceActivity: a collapsing toolbar, a
 * pull-to-refresh scrolling body with invoice text, contract link, sales list, error card and
 * products block, a fixed bottom row of three buttons, and a centered progress indicator. Every
 * lateinit view field is assigned only inside createView, so callers must build the view before
 * touching any of them. Click listeners such as the sale and contract ones push id pairs into the
 * public subjects, and the activity side reads them through the hidden observables.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.grayButton
import com.evtera.application.android.cabinet.core.views.grayMaterialButton
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ErrorPeriodCard
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ProductsBlockView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

class DetailInvoiceLayout : AnkoComponent<DetailInvoiceActivity> {

    /**
     * Assigned during createView, like every lateinit field below; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: _MaterialToolbar
    lateinit var swipeRefreshView: SwipeRefreshLayout
    lateinit var progressView: ProgressBar

    lateinit var invoiceInfo: TextView
    /**
     * Starts GONE, so it takes no room in the header row until something makes it visible.
     */
    lateinit var editButton: ImageView
    lateinit var commentView: TextView
    lateinit var contractView: TextView
    /**
     * An empty vertical container that is filled with sale entries elsewhere; the layout only
     * reserves its position and margins.
     */
    lateinit var salesView: LinearLayout
    lateinit var cardError: View
    lateinit var productsBlockView: ProductsBlockView

    lateinit var createSaleButton: MaterialButton
    lateinit var saveOrShareButton: Button
    lateinit var postDocButton: MaterialButton

    /**
     * A PublishSubject does not replay, so a sale click emitted before anyone subscribes to
     * openSale is lost.
     */
    val openSaleSubject = PublishSubject.create<Pair<AccountingDocumentsClientId, AccountingDocumentsSaleId>>()
    /**
     * hide() stops consumers from casting back to the subject and emitting themselves; only code
     * holding openSaleSubject, such as SaleOpenClickListener, can push events.
     */
    val openSale: Observable<Pair<AccountingDocumentsClientId, AccountingDocumentsSaleId>> = openSaleSubject.hide()

    /**
     * Fed by ContractOpenClickListener with the same no-replay behaviour as the sale subject.
     */
    val openContractSubject = PublishSubject.create<Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>>()
    val openContract: Observable<Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>> = openContractSubject.hide()

    override fun createView(ui: AnkoContext<DetailInvoiceActivity>): View = with(ui) {
        coordinatorLayout {
            appBarLayout {
                isLiftOnScroll = true
                // Must match the id given to the nested scroll view below; if the two ids differ,
                // the app bar cannot track that scroll view to decide when to lift.
                liftOnScrollTargetViewId = R.id.accountingDetailInvoice
                backgroundColorResource = R.color.white

                toolbar = centerToolbar().lparams(width = matchParent, height = wrapContent) {
                    // ENTER_ALWAYS brings the toolbar back as soon as the user scrolls up, instead
                    // of only at the top of the content.
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
            }.lparams(
                width = matchParent,
                height = wrapContent
            )

            verticalLayout {
                swipeRefreshView = swipeRefreshLayout {
                    // The spinner colours are read from theme attributes, so they follow the
                    // activity's theme rather than fixed colours.
                    setColorSchemeResources(
                        context.attr(R.attr.colorAccent).resourceId,
                        context.attr(R.attr.colorPrimary).resourceId
                    )

                    nestedScrollView {
                        id = R.id.accountingDetailInvoice

                        verticalLayout {
                            // Disabling clipping lets children draw into the 20dp padding, which
                            // the error card relies on when its negative margin pushes it past the
                            // content edge.
                            clipToPadding = false
                            padding = dip(20)

                            linearLayout {
                                invoiceInfo = textView {
                                    setTextColor(getPrimaryTextColor())
                                    textSize = 16f
                                    // A multiplier of 1.2 with no extra spacing makes each 16sp
                                    // line take 1.2 times its normal height.
                                    setLineSpacing(0f, 1.2f)
                                }.lparams(width = 0, weight = 1f)

                                editButton = imageView {
                                    setBackgroundResource(context.attr(R.attr.selectableItemBackgroundBorderless).resourceId)
                                    visibility = View.GONE
                                    isClickable = true
                                    isFocusable = true
                                    setImageResource(R.drawable.ic_edit_list)
                                }.lparams(
                                    width = dip(20), height = dip(20)
                                ) {
                                    gravity = Gravity.TOP
                                }
                            }.lparams(
                                width = matchParent,
                                height = wrapContent
                            ) {
                                // A zero top margin leaves the row flush with the column's 20dp
                                // padding.
                                topMargin = dip(0)
                                // Combined with the column's 20dp padding, this puts the text 40dp
                                // from each screen edge, the same inset as the comment, contract
                                // and sales blocks.
                                horizontalMargin = dip(20)
                            }

                            commentView = textView {
                                setTextColor(getPrimaryTextColor())
                                textSize = 16f
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                horizontalMargin = dip(20)
                            }

                            contractView = textView {
                                textColorResource = R.color.blue
                                textSize = 16f
                                // Made clickable and focusable so that a click listener attached
                                // later receives touches and keyboard focus.
                                isClickable = true
                                isFocusable = true
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                horizontalMargin = dip(20)
                            }

                            salesView = verticalLayout().lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                horizontalMargin = dip(20)
                            }

                            cardError = component(ErrorPeriodCard()).lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                // A negative 4dp margin gives 20 minus 4, so the card sits 16dp
                                // from the edge and is visibly wider than the 40dp-inset text
                                // above it.
                                horizontalMargin = -dip(4)
                            }

                            // The instance is kept in a field before it is added so that its root
                            // can be reached after it has been inflated.
                            productsBlockView = ProductsBlockView()
                            component(productsBlockView).lparams(matchParent, wrapContent) {
                                topMargin = dip(38)
                            }
                            // The products block starts hidden; because it has no horizontal
                            // margin, it spans the full 20dp-padded width once shown.
                            productsBlockView.root.visibility = View.GONE
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        )
                    }.lparams(
                        width = matchParent,
                        height = matchParent
                    )
                }.lparams(
                    width = matchParent,
                    height = 0,
                    weight = 1f
                )

                verticalLayout {
                    padding = dip(18)
                    // The empty medium divider works only as spacing; with SHOW_DIVIDER_MIDDLE the
                    // gaps appear between the three buttons and not above the first or below the
                    // last.
                    dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.empty_divider_medium, null)
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                    createSaleButton = grayMaterialButton {
                        setText(R.string.ad_invoice_detail_create_sale)
                    }.lparams(
                        width = matchParent,
                        height = dip(36)
                    )

                    saveOrShareButton = grayButton {
                        setText(R.string.ad_invoice_detail_save_as_pdf)
                    }.lparams(
                        width = matchParent,
                        height = dip(36)
                    )

                    postDocButton = gradientMaterialButton {
                        setText(R.string.ad_invoice_detail_post)
                    }.lparams(
                        width = matchParent,
                        height = dip(36)
                    )
                }.lparams(
                    width = matchParent,
                    height = wrapContent
                ) {
                    // Gravity within the column has no effect on the body's weight-based sizing;
                    // the weighted body above is what holds this block at the bottom.
                    gravity = Gravity.BOTTOM
                }
            }.lparams(
                width = matchParent,
                height = matchParent
            ) {
                // ScrollingViewBehavior places this column below the app bar and lets the bar's
                // scroll flags react to the nested scroll view inside it.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }


            // It is added last, so it draws above the content; it is centered in the coordinator
            // and hidden until shown.
            progressView = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }
}

/*
 * Builds the sale detail screen in code with Anko. A coordinator layout holds an app bar with a
 * toolbar and a hidden copy menu item, then a pull-to-refresh scroll area with info, comment,
 * contract and invoice texts, an error card and a read-only products block, then a bottom column
 * of action buttons, and finally a centered progress bar. Every view the caller needs is stored in
 * a lateinit field during createView, so the owner must call createView before reading or filling
 * any of them. Most controls start hidden and stay that way until the owner shows them. Taps that
 * should open another document leave through the two subjects, which the click-listener classes
 * feed.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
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
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout

class SaleDetailsLayout : AnkoComponent<SaleDetailFragment> {

    /**
     * SaleDetailsOpenInvoiceClickListener writes to this subject. A PublishSubject only delivers
     * to observers subscribed at the time of onNext, so a tap made before anyone subscribes is
     * lost.
     */
    val openInvoiceSubject = PublishSubject.create<Pair<AccountingDocumentsClientId, AccountingDocumentsInvoiceId>>()
    /**
     * hide() wraps the subject as a plain Observable, so subscribers cannot cast it back and emit
     * values themselves.
     */
    val openInvoice: Observable<Pair<AccountingDocumentsClientId, AccountingDocumentsInvoiceId>> =
        openInvoiceSubject.hide()
    /**
     * SaleDetailsOpenContractClickListener writes to this subject, and the same delivery rule
     * applies.
     */
    val openContractSubject = PublishSubject.create<Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>>()
    val openContract: Observable<Pair<AccountingDocumentsClientId, AccountingDocumentsContractId>> =
        openContractSubject.hide()

    /**
     * Each lateinit view below is assigned inside createView. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: ProgressBar
    lateinit var swipeRefreshView: SwipeRefreshLayout
    lateinit var infoView: TextView
    lateinit var commentView: TextView
    lateinit var invoiceView: TextView
    lateinit var contractView: TextView
    lateinit var editButton: ImageView
    /**
     * This is a toolbar menu entry, not a View. It starts invisible.
     */
    lateinit var copyButton: MenuItem

    /**
     * Holds the root view produced by the ErrorPeriodCard component.
     */
    lateinit var cardError: View

    lateinit var productsBlockView: ProductsBlockView

    lateinit var createInvoiceButton: MaterialButton
    lateinit var saveOrShareButton: Button
    lateinit var postDocButton: MaterialButton
    lateinit var toolbar: _MaterialToolbar

    /**
     * with(ui) makes every builder below add its view to this context, and the coordinatorLayout
     * becomes the returned root.
     */
    override fun createView(ui: AnkoContext<SaleDetailFragment>) = with(ui) {
        coordinatorLayout {

            backgroundColorResource = R.color.white

            // appbar
            appBarLayout {
                isLiftOnScroll = true
                // The app bar lifts when the view with this id scrolls. That id is set on the
                // nestedScrollView further down, and the two must stay identical or the lift never
                // triggers.
                liftOnScrollTargetViewId = R.id.accountingDetailContract
                backgroundColorResource = R.color.white

                toolbar = centerToolbar().apply {
                    // These params replace whatever centerToolbar set, making the toolbar full
                    // width and its height wrap its content.
                    layoutParams = AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    }
                }
                toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow)
                copyButton = toolbar.menu.add(resources.getString(R.string.contract_copy)).apply{
                    setIcon(R.drawable.ic_menu_doc_copy)
                    // SHOW_AS_ACTION_IF_ROOM shows the icon in the toolbar when there is space and
                    // moves the entry to the overflow menu otherwise.
                    setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    isVisible = false
                }
            }.lparams(width = matchParent, height = wrapContent)


            // content
            verticalLayout {

                // details
                swipeRefreshView = swipeRefreshLayout {
                    // The spread operator turns the IntArray into the vararg. attr resolves each
                    // theme attribute to its resource id, and the spinner cycles through accent
                    // and then primary.
                    setColorSchemeResources(*intArrayOf(
                        attr(R.attr.colorAccent).resourceId,
                        attr(R.attr.colorPrimary).resourceId
                    ))

                    // SwipeRefreshLayout checks whether its child can scroll up before it starts a
                    // pull. This scroll view is that child and is also the app bar's lift target.
                    nestedScrollView {
                        id = R.id.accountingDetailContract
                        verticalLayout{
                            // With clipToPadding off, children may draw into the 20dp padding. The
                            // error card below relies on this for its negative margins.
                            clipToPadding = false
                            val padding = dip(20)
                            setPadding(padding, padding, padding, padding)


                            // The info text gets width 0 and weight 1, so it takes whatever the
                            // fixed 20x20dp edit icon leaves. Gravity TOP keeps the icon beside
                            // the first line when the info text wraps.
                            linearLayout {
                                infoView = textView{
                                    textColor = getPrimaryTextColor().defaultColor
                                    textSize = 16f
                                    setLineSpacing(0f, 1.2f)
                                }.lparams(width = 0, height = wrapContent, weight = 1f)
                                editButton = imageView{
                                    imageResource = R.drawable.ic_edit_list

                                    backgroundResource =  attr(R.attr.selectableItemBackgroundBorderless).resourceId

                                    // The icon is hidden until the owner shows it. It is made
                                    // clickable and focusable so that a listener and keyboard
                                    // focus work on an ImageView.
                                    visibility = View.GONE
                                    isClickable = true
                                    isFocusable = true
                                }.lparams(width = dip(20), height = dip(20)){
                                    gravity = Gravity.TOP
                                }

                            }.lparams(width = matchParent, height = wrapContent){
                                topMargin = dip(0)
                                // The 20dp margins add to the 20dp padding, so text sits 40dp from
                                // each side edge of the scroll view.
                                rightMargin = dip(20)
                                leftMargin = dip(20)
                            }

                            commentView = textView{
                                textColor = getPrimaryTextColor().defaultColor
                                textSize = 16f
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                rightMargin = dip(20)
                                leftMargin = dip(20)
                            }

                            // This text is styled as a blue, clickable link.
                            // SaleDetailsOpenContractClickListener fits here and would emit into
                            // openContractSubject.
                            contractView = textView{
                                isClickable = true
                                isFocusable = true
                                textColorResource = R.color.blue
                                textSize = 16f
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                rightMargin = dip(20)
                                leftMargin = dip(20)
                            }

                            // Same link style as the contract text.
                            // SaleDetailsOpenInvoiceClickListener fits here and would emit into
                            // openInvoiceSubject.
                            invoiceView = textView{
                                isClickable = true
                                isFocusable = true
                                textColorResource = R.color.blue
                                textSize = 16f
                            }.lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                rightMargin = dip(20)
                                leftMargin = dip(20)
                            }

                            cardError = component(ErrorPeriodCard()).lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                                // The -4dp side margins push the card 4dp into the 20dp padding on
                                // each side, leaving it 16dp from the scroll view's edge while the
                                // texts sit at 40dp.
                                rightMargin = -dip(4)
                                leftMargin = -dip(4)
                            }

                            // The instance is kept in a field before component() builds it, so its
                            // inner views can be reached after the build.
                            productsBlockView = ProductsBlockView()
                            component(productsBlockView).lparams(width = matchParent, height = wrapContent) {
                                topMargin = dip(24)
                            }.apply {
                                productsBlockView.apply {
                                    // The whole block starts hidden and read-only. Sum, discount
                                    // and add-discount controls stay hidden even after the owner
                                    // shows the root.
                                    root.visibility = View.GONE
                                    isEditMode = false
                                    sumLayout.visibility = View.GONE
                                    discountLayout.visibility = View.GONE
                                    addDiscountButton.visibility = View.GONE
                                }

                            }
                        }.lparams(width = matchParent, height = wrapContent)
                    }.lparams(width = matchParent, height = matchParent)

                }.lparams(width = matchParent, height = 0, weight = 1f)

                // buttons
                verticalLayout {
                    // The button column only wraps its content. The refresh area above uses height
                    // 0 and weight 1, so it fills the rest and the buttons stay pinned at the
                    // bottom.
                    val padding = dip(18)
                    setPadding(padding, padding, padding, padding)

                    // The empty drawable acts only as a spacer. SHOW_DIVIDER_MIDDLE draws it
                    // between the buttons, never above the first or below the last.
                    dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.empty_divider_medium, null)
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                    // All three buttons are 36dp tall and start GONE. The owner reveals the ones
                    // that apply to the sale.
                    createInvoiceButton = grayMaterialButton{
                        setText(R.string.accounting_sale_create_invoice)
                        visibility = View.GONE
                    }.lparams(width = matchParent, height = dip(36))

                    saveOrShareButton = grayButton{
                        setText(R.string.accounting_invoice_save_or_share)
                        visibility = View.GONE
                    }.lparams(width = matchParent, height = dip(36))


                    postDocButton = gradientMaterialButton{
                        setText(R.string.accounting_invoice_post_doc)
                        visibility = View.GONE
                    }.lparams(width = matchParent, height = dip(36))
                }.lparams(width = matchParent, height = wrapContent){
                    gravity = Gravity.BOTTOM
                }

            }.lparams(width = matchParent, height = matchParent) {
                // ScrollingViewBehavior places this content below the app bar inside the
                // coordinator. Without it the content would start at the top and sit under the
                // toolbar.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }


            // progress
            progressView = progressBar {
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
            }
        }

    }
}

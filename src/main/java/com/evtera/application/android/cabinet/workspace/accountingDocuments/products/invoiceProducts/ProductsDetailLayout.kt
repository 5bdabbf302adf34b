/*
 * Builds the product detail screen in code with Anko. A coordinator layout holds an app bar with a
 * centered toolbar. Below the app bar sits a column with the product list and a footer row showing
 * the total. createView assigns the toolbar, list and total view to public fields, and
 * ProductsDetailActivity reads them after calling setContentView. The app bar is tied to the list
 * through the shared id accountingProductsDetail.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.utils.setAutoSize
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsItemDecorator
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class ProductsDetailLayout : AnkoComponent<ProductsDetailActivity> {

    /**
     * These fields are set only inside createView. Reading them before the view is built throws.
     */
    lateinit var toolbar: _MaterialToolbar
    lateinit var productsList: RecyclerView
    lateinit var resultSumView: AppCompatTextView

    override fun createView(ui: AnkoContext<ProductsDetailActivity>): View {

        return with(ui) {

            coordinatorLayout {

                appBarLayout {
                    isLiftOnScroll = true
                    // This id must equal the one given to the RecyclerView below. If it changes in
                    // only one place, the app bar no longer lifts while the list scrolls.
                    liftOnScrollTargetViewId = R.id.accountingProductsDetail
                    backgroundColorResource = R.color.white

                    toolbar = centerToolbar().apply {
                        layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
                            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        }
                    }
                }.lparams(matchParent, wrapContent)

                verticalLayout {
                    // A height of 0 with weight 1 lets the list take the height the footer leaves
                    // free. This keeps the footer pinned below the list instead of pushed off
                    // screen.
                    productsList = recyclerView {
                        id = R.id.accountingProductsDetail
                        addItemDecoration(ProductsItemDecorator(this.context))
                    }.lparams(matchParent, 0) { weight = 1f }

                    linearLayout {
                        padding = dip(36)

                        textView(R.string.accounting_invoice_products_sum) {
                            setTextColor(secondaryTextColor)
                            typeface = sansSerifMedium
                            textSize = 12f
                        }.lparams {
                            // Both footer texts use bottom gravity, so the small label lines up
                            // with the bottom of the larger, auto-sized total.
                            gravity = Gravity.BOTTOM or Gravity.START
                            marginEnd = dip(8)
                        }

                        // The total is created as an AppCompatTextView so it matches the field's
                        // type. A width of 0 with weight 1 gives it the rest of the row after the
                        // label. End alignment puts the amount at the row's far edge.
                        resultSumView = ankoView({ AppCompatTextView(it, null) }, theme = 0) {
                            setTextColor(primaryTextColor)
                            typeface = sansSerifMedium
                            textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                            setAutoSize(20)
                            // The footer starts with a formatted zero. The activity overwrites it
                            // only when it receives products.
                            text = PriceUtils.simpleFormatFraction(this.context, 0.0)
                        }.lparams(width = 0, weight = 1f) {
                            gravity = Gravity.BOTTOM or Gravity.END
                        }
                    }.lparams(matchParent, wrapContent) {
                        gravity = Gravity.BOTTOM
                    }
                }.lparams(matchParent, matchParent) {
                    // ScrollingViewBehavior places the column below the app bar inside the
                    // coordinator layout instead of under it.
                    behavior = AppBarLayout.ScrollingViewBehavior()
                }
            }
        }
    }
}

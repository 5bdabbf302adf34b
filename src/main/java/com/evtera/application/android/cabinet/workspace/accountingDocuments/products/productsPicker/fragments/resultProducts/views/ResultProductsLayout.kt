/*
 * Builds, with Anko, the results screen of a product picker. A coordinator layout holds an app bar
 * with a toolbar and two menu items, a list with an empty-state overlay, and a bottom panel with a
 * sum line and three buttons. createView must run first, because it assigns every lateinit field.
 * Only then can the fragment call updateUI and setResultSum, which switch visibility, titles and
 * button texts for edit or result mode and for the current number of positions.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.views

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.core.views.grayMaterialButton
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsItemDecorator
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.ResultProductsFragment
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.getSansSerifMedium
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

import kotlin.NoWhenBranchMatchedException

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Each lateinit property throws UninitializedPropertyAccessException if it is read before
 * createView assigns it.
 */
class ResultProductsLayout : AnkoComponent<ResultProductsFragment> {
    lateinit var addProductButton: MaterialButton
    lateinit var emptyStateLayout: FrameLayout
    lateinit var productsList: RecyclerView
    /**
     * A toolbar menu item, not a view; updateUI shows it only while the list has at least one
     * position.
     */
    lateinit var removeButton: MenuItem
    lateinit var removeProductButton: MaterialButton
    lateinit var resultSumLayout: FrameLayout
    lateinit var resultSumView: TextView
    lateinit var saveButton: MaterialButton
    /**
     * Added hidden in createView, and no method here makes it visible.
     */
    lateinit var selectAllButton: MenuItem
    internal lateinit var toolbar: _MaterialToolbar

    /**
     * Hands out the internal _MaterialToolbar typed only as a plain Toolbar.
     */
    fun getToolbar(): Toolbar = toolbar

    fun setResultSum(sum: Double) {
        // Formats with the text view's own context. createView calls this with 0.0, so the sum
        // line starts as a formatted zero.
        resultSumView.text = PriceUtils.simpleFormatFraction(resultSumView.context, sum)
    }

    // Switches the screen between the result list and the edit mode for the given number of positions
    fun updateUI(isEdit: Boolean, size: Int, type: ProductsActivity.Companion.DocumentType) {
        getToolbar().setTitle(if (!isEdit) R.string.accounting_products_result else R.string.accounting_products_result_edit)
        addProductButton.visibility = if (isEdit) View.VISIBLE else View.GONE
        resultSumLayout.visibility = if (size > 0) View.VISIBLE else View.GONE
        // Hidden only when the list is empty outside edit mode. For example, size 0 in edit mode
        // leaves it visible, and size 3 in result mode leaves it visible too.
        saveButton.visibility = if (size <= 0 && !isEdit) View.GONE else View.VISIBLE
        // Re-enabled on every call, whatever state it was in before.
        saveButton.isEnabled = true
        // updateUI always hides this button, whatever the mode or size.
        removeProductButton.visibility = View.GONE
        // The empty state needs size exactly 0, while the sum line needs size above 0, so the two
        // never show together.
        emptyStateLayout.visibility = if (size == 0) View.VISIBLE else View.GONE
        removeButton.isVisible = size > 0
        if (isEdit) {
            saveButton.setText(R.string.accounting_products_position_save)
        } else {
            val button = saveButton
            // Chosen by the enum's ordinal, not by constant name. Only the first two constants
            // have a text, any other throws, and reordering DocumentType would swap the texts.
            val textRes = when (type.ordinal) {
                0 -> R.string.accounting_invoice_products_position_add
                1 -> R.string.accounting_sale_products_position_add
                else -> throw NoWhenBranchMatchedException()
            }
            // For size 3, getQuantityString picks the plural form for 3 and fills in the count 3.
            // That phrase then becomes the argument of the chosen "add" template.
            button.text = button.context.getString(
                textRes,
                button.resources.getQuantityString(R.plurals.products_position, size, size)
            )
        }
    }

    override fun createView(ui: AnkoContext<ResultProductsFragment>): CoordinatorLayout = ui.coordinatorLayout {
        backgroundColor = ContextCompat.getColorStateList(context, android.R.color.white)!!.defaultColor
        appBarLayout {
            // Lift-on-scroll follows the view with id accountingProductsDetail, the id the
            // RecyclerView gets below; changing either id breaks the lift.
            setLiftOnScroll(true)
            setLiftOnScrollTargetViewId(R.id.accountingProductsDetail)
            setBackgroundColorResource(R.color.white)
            toolbar = centerToolbar().lparams(width = matchParent) {
                // With ENTER_ALWAYS, the toolbar can scroll away with the content and comes back
                // as soon as the user scrolls back.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
            getToolbar().setNavigationIcon(R.drawable.ic_baseline_arrow)
            val menu = getToolbar().menu
            // The ids productsMenuRemove and productsMenuSelectAll are what a menu click callback
            // can match these items by.
            removeButton = menu.add(0, R.id.productsMenuRemove, 0, R.string.products_delete).apply {
                setIcon(R.drawable.ic_menu_delete)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
            val selectAllItem = menu.add(0, R.id.productsMenuSelectAll, 0, R.string.products_select_all)
            selectAllItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            selectAllButton = selectAllItem
            selectAllItem.isVisible = false
        }.lparams(width = matchParent, height = wrapContent)

        verticalLayout {
            // The empty state is added after the list inside this FrameLayout, so it draws on top
            // of the list whenever it is visible.
            frameLayout {
                productsList = recyclerView {
                    id = R.id.accountingProductsDetail
                    addItemDecoration(ProductsItemDecorator(context))
                }.lparams(width = matchParent, height = matchParent)

                emptyStateLayout = frameLayout {
                    // A solid white background stops list rows from showing through the empty
                    // state.
                    backgroundColor = ContextCompat.getColorStateList(context, android.R.color.white)!!.defaultColor
                    val stateLayout = DefaultStateLayout(false)
                    component(stateLayout).lparams(width = matchParent, height = matchParent)
                    stateLayout.titleView.setText(R.string.accounting_products_empty_state)
                    stateLayout.iconView.setImageResource(R.drawable.ic_empty_products)
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = 0, weight = 1f)

            verticalLayout {
                padding = dip(18)
                // SHOW_DIVIDER_MIDDLE puts this drawable only between children, spacing the sum
                // line and the buttons.
                dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.empty_divider_medium, null)
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                resultSumLayout = frameLayout {
                    textView {
                        setTextColor(getSecondaryTextColor())
                        typeface = getSansSerifMedium()
                        textSize = 12f
                        setText(R.string.accounting_invoice_products_sum)
                    }.lparams {
                        // The label sits bottom-left and the amount bottom-right of the same 36dp
                        // frame, so their baselines line up along the bottom.
                        gravity = Gravity.BOTTOM or Gravity.START
                    }
                    resultSumView = textView {
                        setTextColor(getPrimaryTextColor())
                        typeface = getSansSerifMedium()
                        textSize = 20f
                    }.lparams {
                        gravity = Gravity.BOTTOM or Gravity.END
                    }
                    setResultSum(0.0)
                }.lparams(width = matchParent, height = dip(36)) {
                    // margin sets all four sides to 18dp first, and topMargin then sets the top
                    // back to 0, so this order matters.
                    margin = dip(18)
                    topMargin = dip(0)
                }

                // No text is set here, and the button starts hidden.
                removeProductButton = gradientMaterialButton {
                    visibility = View.GONE
                }.lparams(width = matchParent, height = dip(36))

                addProductButton = grayMaterialButton {
                    setText(R.string.accounting_invoice_add_product)
                    setIconResource(R.drawable.ic_rounded_add)
                }.lparams(width = matchParent, height = dip(36))

                saveButton = gradientMaterialButton {
                    setText(R.string.accounting_invoice_save_template)
                }.lparams(width = matchParent, height = dip(36))
            }.lparams(width = matchParent, height = wrapContent) {
                gravity = Gravity.BOTTOM
            }
        }.lparams(width = matchParent, height = matchParent) {
            // ScrollingViewBehavior places this content below the app bar and keeps it in step
            // with the app bar's scrolling.
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
    }
}

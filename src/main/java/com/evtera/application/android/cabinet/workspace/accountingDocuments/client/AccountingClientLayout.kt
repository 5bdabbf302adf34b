/*
 * Builds the client accounting screen in code with Anko: a coordinator layout whose collapsing app
 * bar holds a toolbar, a two-column debt card, a tab strip and three create buttons, above a
 * ViewPager2 that fills the remaining space. createView assigns each lateinit field as it creates
 * the matching view, so these references can be read only after createView has run. The app bar
 * content scrolls away with the pager's content through AppBarLayout scroll flags and the pager's
 * ScrollingViewBehavior.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.viewpager2.widget.ViewPager2

import com.evtera.application.android.cabinet.core.utils.setAutoSize
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.flatCardView
import com.evtera.application.android.cabinet.core.views.getErrorColor
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.core.views.gradientMaterialButton
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.views.CollapsingVerticalLayout
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.anko.layouts.material._MaterialTabLayout
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.getSansSerifMedium
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout

/**
 * Разметка экрана клиента: карточка задолженности, вкладки и кнопки создания документов
 */
class AccountingClientLayout : AnkoComponent<AccountingClientActivity> {
  /**
   * Each reference is set once inside createView. Reading one earlier throws
   * UninitializedPropertyAccessException, and a second createView call would point them at a new
   * view tree.
   */
  lateinit var toolbar: _MaterialToolbar
  lateinit var debtView: _MaterialCardView
  lateinit var debtCardTitle: TextView
  lateinit var debtRealizationsValue: AppCompatTextView
  lateinit var debtRealizationsTitle: TextView
  lateinit var billedValue: AppCompatTextView
  lateinit var billedTitle: TextView
  lateinit var tabLayout: _MaterialTabLayout
  lateinit var viewPager: ViewPager2
  lateinit var createSaleButton: MaterialButton
  lateinit var createInvoiceButton: MaterialButton
  lateinit var createContractButton: MaterialButton

  override fun createView(ui: AnkoContext<AccountingClientActivity>) = with(ui) {
    coordinatorLayout {
      backgroundColorResource = R.color.background_grey
      appBarLayout {
        backgroundColorResource = R.color.background_grey
        elevation = 0f
        // Together with zero elevation, removing the outline provider means the app bar casts no
        // shadow. invalidateOutline makes the view recompute its outline.
        outlineProvider = null
        invalidateOutline()

        // This vertical layout is the only direct child of the AppBarLayout, so the scroll flags
        // set on it below move the toolbar, card, tabs and buttons as one block.
        ankoView({ CollapsingVerticalLayout(it, null, 0, 0) }, theme = 0) {
          orientation = LinearLayout.VERTICAL

          this@AccountingClientLayout.toolbar = centerToolbar {
          }.also {
            // Children here get AppBarLayout.LayoutParams, a LinearLayout.LayoutParams subclass,
            // so the vertical parent applies their sizes and margins.
            it.layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent)
          }

          // Applied to the debt card once its content is built
          val hideDebtCard: _MaterialCardView.() -> Unit = {
            visibility = View.GONE
          }

          // Every child of this ConstraintLayout gets a generated id because ConstraintSet links
          // views only by id, and a view left without an id cannot be referenced.
          debtView = flatCardView {
            constraintLayout {
              val icon = imageView {
                id = View.generateViewId()
                imageTintList = getErrorColor()
                setImageResource(R.drawable.ic_message_error)
              }.lparams(width = dip(18), height = dip(16))

              debtCardTitle = textView(R.string.accounting_debt_has_debt) {
                id = View.generateViewId()
                setTextColor(getSecondaryTextColor())
                typeface = getSansSerifMedium()
                textSize = 14f
              }.lparams(width = matchConstraint)

              billedValue = ankoView({ AppCompatTextView(it, null) }, theme = 0) {
                id = View.generateViewId()
                setTextColor(getPrimaryTextColor())
                typeface = getSansSerifMedium()
                setAutoSize(22)
                gravity = Gravity.CENTER_VERTICAL
              }.lparams(width = matchConstraint, height = dip(34))

              billedTitle = textView(R.string.accounting_debt_billed) {
                id = View.generateViewId()
                setTextColor(getSecondaryTextColor())
                textSize = 11f
              }.lparams(width = matchConstraint)

              debtRealizationsValue = ankoView({ AppCompatTextView(it, null) }, theme = 0) {
                id = View.generateViewId()
                setTextColor(getErrorColor())
                typeface = getSansSerifMedium()
                setAutoSize(22)
                gravity = Gravity.CENTER_VERTICAL
              }.lparams(width = matchConstraint, height = dip(34))

              debtRealizationsTitle = textView(R.string.accounting_debt_realizations) {
                id = View.generateViewId()
                setTextColor(getSecondaryTextColor())
                textSize = 26f
                textSize = 11f
              }.lparams(width = matchConstraint)

              val dividerView = frameLayout {
                id = View.generateViewId()
                backgroundColorResource = R.color.dot_selected
              }.lparams(width = dip(1), height = matchConstraint)

              // Constraints are applied only after all children exist, since each block refers to
              // sibling views by their ids.
              applyConstraintSet {
                icon {
                  connect(
                    TOP to TOP of PARENT_ID margin dip(24),
                    START to START of PARENT_ID margin dip(20)
                  )
                }

                // Tying both top and bottom to the 16dp-high icon centres the title vertically on
                // it, 12dp to its right.
                debtCardTitle {
                  connect(
                    TOP to TOP of icon,
                    START to END of icon margin dip(12),
                    BOTTOM to BOTTOM of icon
                  )
                }

                // The divider has a fixed 1dp width and both horizontal sides pinned, so it sits
                // centred in the span from 48dp after the start to 28dp before the end. For a
                // 336dp-wide card that span is 48..308, placing the divider at 177.5dp. Its top
                // and bottom follow the billed value and billed title, so it matches that column's
                // height.
                dividerView {
                  connect(
                    TOP to TOP of billedValue,
                    START to START of PARENT_ID margin dip(48),
                    END to END of PARENT_ID margin dip(28),
                    BOTTOM to BOTTOM of billedTitle
                  )
                }

                // The left column runs from 48dp to 8dp before the divider. In the 336dp example
                // that is 48..169.5, a width of 121.5dp.
                billedValue {
                  connect(
                    TOP to BOTTOM of debtCardTitle margin dip(18),
                    START to START of PARENT_ID margin dip(48),
                    END to START of dividerView margin dip(8)
                  )
                }

                // Both titles pin their bottoms 18dp above the card bottom. With the tops chained
                // down from the icon, this gives the card its wrap-content height.
                billedTitle {
                  connect(
                    TOP to BOTTOM of billedValue,
                    START to START of billedValue,
                    END to END of billedValue,
                    BOTTOM to BOTTOM of PARENT_ID margin dip(18)
                  )
                }

                // The right column starts 28dp past the divider and ends 8dp from the edge. In the
                // 336dp example that is 206.5..328, the same 121.5dp width as the left column.
                debtRealizationsValue {
                  connect(
                    TOP to TOP of billedValue,
                    START to END of dividerView margin dip(28),
                    END to END of PARENT_ID margin dip(8)
                  )
                }

                debtRealizationsTitle {
                  connect(
                    TOP to BOTTOM of debtRealizationsValue,
                    START to START of debtRealizationsValue,
                    END to END of debtRealizationsValue,
                    BOTTOM to BOTTOM of PARENT_ID margin dip(18)
                  )
                }
              }
            }
            // Because it runs after the content is added, the card starts GONE and takes no space
            // in the app bar until its visibility is changed.
            hideDebtCard()
          }.also {
            it.layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
              topMargin = dip(12)
              bottomMargin = dip(0)
              horizontalMargin = dip(12)
            }
          }

          // The FrameLayout params set in the init block are replaced in also. Only the
          // AppBarLayout params, with the tab height and 16dp vertical margins, stay on the view.
          tabLayout = ankoView({ _MaterialTabLayout(it) }, theme = R.style.App_ThemeOverlay_TabLayout) {
            layoutParams = FrameLayout.LayoutParams(matchParent, dimen(R.dimen.tab_height)).apply {
              verticalMargin = dip(16)
            }
          }.also {
            it.layoutParams = AppBarLayout.LayoutParams(matchParent, dimen(R.dimen.tab_height)).apply {
              verticalMargin = dip(16)
            }
          }

          // All three buttons fill the same FrameLayout slot at 36dp high with 16dp side margins,
          // so they overlap. FrameLayout draws later children on top, which puts
          // createInvoiceButton over the other two while all are visible.
          frameLayout {
            createSaleButton = gradientMaterialButton {
              setText(R.string.accounting_create_sale)
            }.lparams(width = matchParent, height = dip(36)) {
              horizontalMargin = dip(16)
            }

            createContractButton = gradientMaterialButton {
              setText(R.string.accounting_create_contract)
            }.lparams(width = matchParent, height = dip(36)) {
              horizontalMargin = dip(16)
            }

            createInvoiceButton = gradientMaterialButton {
              setText(R.string.accounting_create_invoice)
            }.lparams(width = matchParent, height = dip(36)) {
              horizontalMargin = dip(16)
            }
          }.also {
            it.layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
              bottomMargin = dip(10)
            }
          }
        }.lparams(width = matchParent, height = wrapContent) {
          // SCROLL lets this block scroll off with the pager's content. EXIT_UNTIL_COLLAPSED stops
          // it at its minimum height instead of removing it entirely. SNAP finishes a partial
          // scroll at fully shown or fully collapsed.
          scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }
      }.lparams(width = matchParent, height = wrapContent)

      // Unlike the generated ids above, a fixed resource id stays the same across recreation, and
      // Android's view state saving is keyed on it.
      viewPager = ankoView({ ViewPager2(it) }, theme = 0) {
        id = R.id.accountsDetailViewPager
      }.lparams(width = matchParent, height = matchParent) {
        // ScrollingViewBehavior lays the pager out below the app bar and passes its nested
        // scrolling to the app bar's scroll flags.
        behavior = AppBarLayout.ScrollingViewBehavior()
      }
    }
  }
}

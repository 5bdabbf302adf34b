/*
 * Builds the contract detail screen as a CoordinatorLayout with three parts: a white app bar with
 * a centered toolbar, a scrolling content column, and a full-screen loading overlay. The content
 * column stacks a pull-to-refresh area above a bottom panel holding the add-file button. Inside
 * the refresh area, a nested scroll view holds the info text with an edit icon, a comment text, an
 * error card and an attachments list. Each view that callers need is stored in a lateinit field
 * during createView, so reading any of those fields before createView runs throws.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.grayMaterialButton
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.component
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import com.evtera.application.android.cabinet.di.disabledAddFileButton

class ContractDetailLayout : AnkoComponent<ContractDetailFragment> {
	override fun createView(ui: AnkoContext<ContractDetailFragment>) = with(ui) {
		coordinatorLayout {
			backgroundColorResource = R.color.white
			appBarLayout {
				// The app bar lifts while the nested scroll view below is scrolled
				isLiftOnScroll = true
				// Must match the id set on the nested scroll view further down; if either id
				// changes alone, the app bar no longer reacts to that view's scrolling.
				liftOnScrollTargetViewId = R.id.accountingDetailContract
				backgroundColorResource = R.color.white
				toolbar = centerToolbar().apply {
					layoutParams = AppBarLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					).apply {
						scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
					}
				}
				toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow)
				// menu.add returns the MenuItem, which is kept so its visibility can be switched
				// later; it starts hidden.
				copyButton = toolbar.menu.add(resources.getString(R.string.contract_copy)).apply {
					setIcon(R.drawable.ic_menu_doc_copy)
					setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
					isVisible = false
				}
			}.lparams(
				width = ViewGroup.LayoutParams.MATCH_PARENT,
				height = ViewGroup.LayoutParams.WRAP_CONTENT
			)
			verticalLayout {
				swipeRefreshView = swipeRefreshLayout {
					// attr() resolves each theme attribute to its resource id, so the refresh
					// spinner cycles through the theme's accent and primary colors.
					setColorSchemeResources(
						attr(
							R.attr.colorAccent
						).resourceId,
						attr(R.attr.colorPrimary).resourceId
					)
					nestedScrollView {
						// This id is the lift-on-scroll target named on the app bar above.
						id = R.id.accountingDetailContract
						verticalLayout {
							// With clipToPadding off, children can draw into the 20dp padding,
							// which the error card's negative margins rely on.
							clipToPadding = false
							padding = dip(20)
							linearLayout {
								infoView = textView {
									setTextColor(getPrimaryTextColor())
									textSize = 16f
									setLineSpacing(0f, 1.2f)
								}.lparams(
									width = 0,
									height = ViewGroup.LayoutParams.WRAP_CONTENT,
									weight = 1f
								)
								editButton = imageView {
									backgroundResource = attr(R.attr.selectableItemBackgroundBorderless).resourceId
									// While the icon is GONE it takes no space, so the info text
									// spans the full row.
									visibility = View.GONE
									isClickable = true
									isFocusable = true
									imageResource = R.drawable.ic_edit_list
								}.lparams(
									dip(20),
									dip(20)
								) {
									gravity = Gravity.TOP
								}
							}.lparams(
								width = ViewGroup.LayoutParams.MATCH_PARENT,
								height = ViewGroup.LayoutParams.WRAP_CONTENT
							) {
								topMargin = dip(0)
								leftMargin = dip(20)
								rightMargin = dip(20)
							}
							commentView = textView {
								setTextColor(getPrimaryTextColor())
								textSize = 16f
							}.lparams(
								width = ViewGroup.LayoutParams.MATCH_PARENT,
								height = ViewGroup.LayoutParams.WRAP_CONTENT
							) {
								topMargin = dip(24)
								leftMargin = dip(20)
								rightMargin = dip(20)
							}
							cardError = component(
								ErrorPeriodCard()
							) {
							}.lparams(
								width = ViewGroup.LayoutParams.MATCH_PARENT,
								height = ViewGroup.LayoutParams.WRAP_CONTENT
							) {
								topMargin = dip(24)
								// These -4dp side margins pull the card outward past the column's
								// padding, making it slightly wider than the texts above it.
								leftMargin = dip(-4)
								rightMargin = dip(-4)
							}
							attachmentRecycler = recyclerView {
								backgroundColor = android.graphics.Color.WHITE
							}.lparams(
								width = ViewGroup.LayoutParams.MATCH_PARENT,
								height = ViewGroup.LayoutParams.WRAP_CONTENT
							) {
								// The 48dp top margin leaves a wide gap between the error card and
								// the attachment list.
								topMargin = dip(48)
								leftMargin = dip(20)
								rightMargin = dip(20)
							}
						}.lparams(
							width = ViewGroup.LayoutParams.MATCH_PARENT,
							height = ViewGroup.LayoutParams.WRAP_CONTENT
						)
					}.lparams(
						width = ViewGroup.LayoutParams.MATCH_PARENT,
						height = ViewGroup.LayoutParams.MATCH_PARENT
					)
				}.lparams(
					width = ViewGroup.LayoutParams.MATCH_PARENT,
					height = 0
				) {
					// With height 0 and weight 1, the refresh area fills whatever height is left
					// after the bottom button panel has been measured.
					weight = 1f
				}
				verticalLayout {
					padding = dip(18)
					// The button's setup depends on the disabledAddFileButton value passed in from
					// the di package, and its height is fixed at 36dp.
					addFileButton = grayMaterialButton(disabledAddFileButton).lparams(
						width = ViewGroup.LayoutParams.MATCH_PARENT,
						height = dip(36)
					)
				}.lparams(
					width = ViewGroup.LayoutParams.MATCH_PARENT,
					height = ViewGroup.LayoutParams.WRAP_CONTENT
				) {
					gravity = Gravity.BOTTOM
				}
			}.lparams(
				width = ViewGroup.LayoutParams.MATCH_PARENT,
				height = ViewGroup.LayoutParams.MATCH_PARENT
			) {
				// ScrollingViewBehavior places the content column below the app bar and keeps it
				// aligned as the bar moves.
				behavior = AppBarLayout.ScrollingViewBehavior()
			}
			// Loading overlay; clickable so it swallows touches while shown
			frameLayout {
				isClickable = true
				isFocusable = true
				visibility = View.GONE
				progressBar().lparams(
					width = ViewGroup.LayoutParams.WRAP_CONTENT,
					height = ViewGroup.LayoutParams.WRAP_CONTENT
				) {
					gravity = Gravity.CENTER
				}
			}.also {
				progressView = it
			}.lparams(
				width = ViewGroup.LayoutParams.MATCH_PARENT,
				height = ViewGroup.LayoutParams.MATCH_PARENT
			) {
				// The overlay uses the same behavior, so it covers only the area below the app bar
				// and leaves the toolbar uncovered.
				behavior = AppBarLayout.ScrollingViewBehavior()
			}
		}.also {
			root = it
		}
	}

	/**
	 * Every field below is assigned only inside createView.
	 */
	lateinit var root: CoordinatorLayout
	lateinit var toolbar: _MaterialToolbar
	lateinit var copyButton: MenuItem
	lateinit var swipeRefreshView: SwipeRefreshLayout
	lateinit var infoView: TextView
	lateinit var editButton: ImageView
	lateinit var cardError: View
	lateinit var commentView: TextView
	lateinit var attachmentRecycler: RecyclerView
	lateinit var addFileButton: MaterialButton
	lateinit var progressView: FrameLayout
}

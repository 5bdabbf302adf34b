/*
 * Dispatches on kind to one of two jobs: applying a loaded organization to the main fragment, or
 * building the view tree of a product list row. The types of target and item depend on kind, and
 * both are cast unchecked, so a mismatched pair throws at runtime.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views.ProductItemLayout
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.commons.optional.Optional
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class WorkspaceMainHandler(
	private val target: Any,
	private val kind: Int,
) : (Any?) -> Unit {

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(item: Any?) {
		when (kind) {
			// An empty Optional leaves the screen unchanged, and a present value goes to
			// OrganizationBinder.
			0 -> (item as Optional<Organization>).ifPresent(
				OrganizationBinder(target as WorkspaceMainFragment),
			)

			else -> {
				(item as _MaterialCardView).run {
					layoutParams = FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
					)
					// The whole card takes clicks, while the add icon below is clickable itself so
					// that its taps stay separate.
					isClickable = true
					isFocusable = true
					linearLayout {
						verticalPadding = dip(12)
						horizontalPadding = dip(16)

						verticalLayout {
							// Each built view is stored on the ProductItemLayout target, which
							// must be of that type, so the row's fields can be filled later.
							textView {
								setTextColor(primaryTextColor)
								textSize = 14f
							}.lparams(matchParent, wrapContent).also { (target as ProductItemLayout).nameView = it }
							textView {
								setTextColor(secondaryTextColor)
								textSize = 12f
							}.lparams(matchParent, wrapContent) {
								topMargin = dip(6)
							}.also { (target as ProductItemLayout).vendorCodeView = it }
							textView {
								setTextColor(secondaryTextColor)
								textSize = 12f
								// The price stays on one line and is cut with an ellipsis at the
								// end when it is too long.
								maxLines = 1
								isSingleLine = true
								ellipsize = TextUtils.TruncateAt.END
							}.lparams(matchParent, wrapContent) {
								topMargin = dip(6)
							}.also { (target as ProductItemLayout).priceView = it }
						}.lparams(0, wrapContent) {
							// A width of 0 with weight 1 lets the text column fill whatever space
							// the fixed 24dp add icon leaves in the row.
							weight = 1f
							gravity = Gravity.CENTER_VERTICAL
						}

						imageView {
							setImageResource(R.drawable.ic_add_gradient)
							scaleType = ImageView.ScaleType.CENTER
							isClickable = true
							isFocusable = true
						}.lparams(dip(24), dip(24)) {
							gravity = Gravity.CENTER_VERTICAL
						}.also { (target as ProductItemLayout).addView = it }
					}.lparams(matchParent, wrapContent)
				}
			}
		}
	}

}

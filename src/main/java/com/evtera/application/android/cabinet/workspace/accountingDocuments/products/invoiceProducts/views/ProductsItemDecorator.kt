/*
 * Spaces and separates rows of the products list using the adapter's view types, 0 for group and 1
 * for product. A group header that is not the first item gets extra top space, and a thin line,
 * inset horizontally, is drawn above any visible row that follows a product.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtera.cabinet1c.R

import org.jetbrains.anko.dip

class ProductsItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
		@Px
		val verticalPadding = context.dip(30)

		@Px
		val horizontalPadding = context.dip(36)

		@Px
		val dividerHeight = context.dip(1)

		val dividerPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.item_divider_color) }

		override fun getItemOffsets(
				outRect: Rect,
				view: View,
				parent: RecyclerView,
				state: RecyclerView.State
		) {
				super.getItemOffsets(outRect, view, parent, state)

				val position = parent.getChildAdapterPosition(view)
				val viewType = parent.adapter?.getItemViewType(position)

				// For [Group, Product, Group], only the third row gets a 30dp top offset; position
				// 0, and NO_POSITION (-1), never get one.
				if (position > 0 && viewType != null && viewType == 0) outRect.top = verticalPadding
		}

		override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
				val childCount = parent.childCount
				// skip first item
				if (childCount > 1) {
						// The loop starts at the second visible child, so no line is drawn above
						// the topmost visible row, even if a product sits just above it off
						// screen.
						for (i in 1 until childCount) {
								val child: View = parent.getChildAt(i)
								val childPosition = parent.getChildAdapterPosition(child)
								val previousChildViewType = parent.adapter?.getItemViewType(childPosition - 1)
								val childViewType = parent.adapter?.getItemViewType(childPosition)
								if (previousChildViewType != null && previousChildViewType == 1) {
										// When a header follows a product, the line moves up by
										// the header's top offset so it sits under the product. At
										// 3x density (90px padding, 3px height), a header at top
										// 500 gets a line from y 407 to 410.
										val padding = if (childViewType != null && childViewType == 0) verticalPadding else 0
										val dividerTop = child.top.toFloat() - padding
										val dividerBottom = dividerTop - dividerHeight
										// dividerBottom is the smaller y value, so it is passed as
										// the rectangle's top and dividerTop as its bottom.
										canvas.drawRect(
												horizontalPadding.toFloat(),
												dividerBottom,
												parent.width - horizontalPadding.toFloat(),
												dividerTop,
												dividerPaint
										)
								}
						}
				}
		}
}

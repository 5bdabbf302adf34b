/*
 * Puts a no-argument callback or a paging item list behind one function object; the variant picks
 * which, and the stored value must match that variant.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

class ButtonCallbackOrEmptyState(
	private val onCallbackOrEmptyState: Any,
	private val variant: Int
) : () -> Any {
	override fun invoke(): Any {
		// Variant 0 runs the callback; any other checks for an empty, fully loaded list
		return when (variant) {
			0 -> {
				(onCallbackOrEmptyState as Function0<*>).invoke()
				Unit
			}
			
			else -> {
				// A stored value of another type fails this cast with ClassCastException instead
				// of returning false.
				val items = onCallbackOrEmptyState as LazyPagingItems<*>
				(items.itemCount == 0) &&
						(items.loadState.refresh is LoadState.NotLoading) &&
						(items.loadState.append is LoadState.NotLoading) &&
						items.loadState.append.endOfPaginationReached
			}
		}
	}
}

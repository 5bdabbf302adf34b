/*
 * Extension that pads a view by the system bar insets on top of its own padding, unless fixed top
 * or bottom values are given.
 */
@file:JvmName("BaseActivityKt")

package com.evtera.application.android.cabinet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

fun View.customEdgeToEdge(
	topPaddingValue: Int? = null,
	bottomPaddingValue: Int? = null
) {
	// Captured once, so each inset pass starts from the original padding. For example, 16 plus a
	// 24 status bar gives 40 every time instead of growing.
	val topPadding = this.paddingTop
	val bottomPadding = this.paddingBottom

	ViewCompat.setOnApplyWindowInsetsListener(this) { _view, windowInsets ->
		val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

		// Explicit values replace the inset-based padding
		_view.updatePadding(
			top = topPaddingValue ?: (systemBars.top + topPadding),
			bottom = bottomPaddingValue ?: (systemBars.bottom + bottomPadding)
		)

		// Returned unconsumed, so child views still receive the insets.
		windowInsets
	}

	ViewCompat.requestApplyInsets(this)
}

/*
 * Gathers the three per-view constraint blocks into one constraint set. The icon is anchored to
 * the parent, the title hangs off the icon, and the content hangs off the title.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.widget.ImageView
import android.widget.TextView

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout._ConstraintLayout

internal class ErrorPeriodCardConstraints(
        private val imageView: ImageView,
        private val titleView: TextView,
        private val contentView: TextView,
        private val layout: _ConstraintLayout
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(builder: ConstraintSetBuilder) {
        with(builder) {
            // Calling a view with a block opens that view's constraints. Each helper receives the
            // builder, and the title and content helpers also get the view they hang from.
            imageView(IconConstraints(builder, layout))
            titleView(TitleConstraints(builder, imageView, layout))
            contentView(ContentConstraints(builder, titleView, layout))
        }
    }
}

/*
 * Builds a flat card holding a constraint layout with an icon, a title and a content text.
 * ErrorPeriodCardConstraints then positions the three views inside that layout.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.content.Context
import android.view.View

import com.evtera.application.android.cabinet.core.views.flatCardView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView

internal class ErrorPeriodCard : AnkoComponent<Context> {
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        flatCardView {
            constraintLayout {
                // Each child gets a generated id before applyConstraintSet runs. The constraint
                // set refers to views only by id, so without these ids the links could not name
                // them.
                val icon = imageView { id = View.generateViewId() }
                val title = textView { id = View.generateViewId() }
                val content = textView { id = View.generateViewId() }
                applyConstraintSet(ErrorPeriodCardConstraints(icon, title, content, this))
            }
        }
    }
}

/*
 * Places the card title 12dp after the icon's end edge. Its top and bottom link to the icon's, so
 * the title is centred vertically on the icon by the default bias.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.widget.ImageView

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.dip

internal class TitleConstraints(
        private val setBuilder: ConstraintSetBuilder,
        private val view: ImageView,
        private val layout: _ConstraintLayout
) : (ViewConstraintBuilder) -> Unit {
    override fun invoke(builder: ViewConstraintBuilder) {
        with(setBuilder) {
            with(builder) {
                // No end constraint is set, so the parent does not bound the title's right edge.
                // The content view takes its start edge from this title, so moving the title also
                // moves the content.
                setBuilder.connect(
                        TOP to TOP of view,
                        START to END of view margin layout.dip(12),
                        BOTTOM to BOTTOM of view
                )
            }
        }
    }

}

/*
 * Pins the card's icon 20dp from the parent's top and start edges. This makes it the anchor for
 * the title, whose constraints refer to it.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.dip

internal class IconConstraints(
        private val setBuilder: ConstraintSetBuilder,
        private val layout: _ConstraintLayout
) : (ViewConstraintBuilder) -> Unit {
    override fun invoke(builder: ViewConstraintBuilder) {
        with(setBuilder) {
            with(builder) {
                // Only top and start are linked, so the icon keeps its own size. layout.dip(20)
                // becomes 40px on a density-2 screen.
                setBuilder.connect(
                        TOP to TOP of PARENT_ID margin layout.dip(20),
                        START to START of PARENT_ID margin layout.dip(20)
                )
            }
        }
    }

}

/*
 * Lays out the body text of the error-period card. It sits 12dp below the given title view and
 * starts at the title's start edge. It reaches to 32dp short of the parent's end and keeps 20dp
 * above the parent's bottom.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.dip

internal class ContentConstraints(
        private val setBuilder: ConstraintSetBuilder,
        private val view: TextView,
        private val layout: _ConstraintLayout
) : (ViewConstraintBuilder) -> Unit {
    override fun invoke(builder: ViewConstraintBuilder) {
        with(setBuilder) {
            with(builder) {
                // With both START and END linked, the text lies between the title's start and the
                // parent's end minus 32dp. Each dip() call turns dp into pixels for the screen,
                // e.g. 12dp becomes 24px at density 2.
                setBuilder.connect(
                        TOP to BOTTOM of view margin layout.dip(12),
                        START to START of view,
                        END to END of PARENT_ID margin layout.dip(32),
                        BOTTOM to BOTTOM of PARENT_ID margin layout.dip(20)
                )
            }
        }
    }

}

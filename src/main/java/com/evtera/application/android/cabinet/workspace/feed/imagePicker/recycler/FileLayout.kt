/*
 * Builds one grid cell for the picker: a ConstraintLayout root holding a square, center-cropped
 * image inset by 2dp and a 20dp FileCirclePicker pinned 4dp from the top-end corner. root,
 * pictureView and checkView are lateinit and assigned only as each view is built, so createView
 * must run before any of them is read. The constraint set is applied last, once both children
 * exist and have ids to connect.
 */
package com.evtera.application.android.cabinet.workspace.feed.imagePicker.recycler

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class FileLayout : AnkoComponent<Context> {

    lateinit var root: ConstraintLayout
    lateinit var pictureView: ImageView
    lateinit var checkView: FileCirclePicker

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        constraintLayout {
            // Clickable and focusable so the whole cell receives the taps the adapter subscribes
            // to.
            isClickable = true
            isFocusable = true
            // Width matches the parent; the visible height comes from the square image below
            // rather than from fixed content.
            layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent).apply {
                horizontalWeight = 1f
                validate()
            }

            imageView {
                // A generated id is needed because the constraint set connects children by id.
                id = View.generateViewId()
                scaleType = ImageView.ScaleType.CENTER_CROP

            }.lparams(dip(0), dip(0)).apply {
                pictureView = this
            }

            ankoView(::FileCirclePicker, theme = 0) {
                id = View.generateViewId()
            }.lparams(dip(20), dip(20)).apply {
                checkView = this
            }

            applyConstraintSet {
                pictureView {
                    connect(
                        TOP to TOP of PARENT_ID margin dip(2),
                        BOTTOM to BOTTOM of PARENT_ID margin dip(2),
                        START to START of PARENT_ID margin dip(2),
                        END to END of PARENT_ID margin dip(2)
                    )
                    // The "H,1:1" ratio makes the height follow the width, so each cell is square
                    // at whatever width the grid gives it.
                    dimensionRation = "H,1:1"
                }

                checkView {
                    // Only top and end are connected, so the fixed-size marker sits in the top-end
                    // corner over the image.
                    connect(
                        TOP to TOP of PARENT_ID margin dip(4),
                        END to END of PARENT_ID margin dip(4),
                    )
                }
            }
        }.apply {
            root = this
        }
    }

}

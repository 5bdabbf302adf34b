// Stands in for Anko's ConstraintLayout support (org.jetbrains.anko:anko-constraint-layout): constraintLayout, matchConstraint and the applyConstraintSet DSL.
package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.wrapContent

const val matchConstraint: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    inline fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ConstraintLayout.LayoutParams.() -> Unit = {},
    ): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.constraintLayout(theme: Int = 0, init: (@AnkoViewDslMarker _ConstraintLayout).() -> Unit = {}): ConstraintLayout =
    ankoView(::_ConstraintLayout, theme, init)

/**
 * Takes the children's current layout into a constraint set, lets [init] add connections and
 * applies the result. Children given connections need ids.
 */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSetBuilder =
    ConstraintSetBuilder().apply {
        isForceId = false
        clone(this@applyConstraintSet)
        init()
        applyTo(this@applyConstraintSet)
    }

/** One side of the view [startId] tied to [endSide] of the view [endId], [margin] pixels apart. */
class Connection(
    val startId: Int,
    val startSide: ConstraintSetBuilder.Side,
    val endSide: ConstraintSetBuilder.Side,
    val endId: Int,
    val margin: Int = 0,
) {
    infix fun margin(value: Int): Connection = Connection(startId, startSide, endSide, endId, value)
}

class ConstraintSetBuilder : ConstraintSet() {

    enum class Side(val value: Int) {
        LEFT(ConstraintSet.LEFT),
        RIGHT(ConstraintSet.RIGHT),
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        BASELINE(ConstraintSet.BASELINE),
        START(ConstraintSet.START),
        END(ConstraintSet.END),
    }

    /** Constraints of this view, by its id. */
    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) {
        ViewConstraintBuilder(id, this@ConstraintSetBuilder).init()
    }

    /** Constraints of the view with this id. */
    operator fun Int.invoke(init: ViewConstraintBuilder.() -> Unit) {
        ViewConstraintBuilder(this, this@ConstraintSetBuilder).init()
    }

    fun connect(vararg connections: Connection) {
        for (c in connections) connect(c.startId, c.startSide.value, c.endId, c.endSide.value, c.margin)
    }
}

/** Connections of the view [viewId]: `TOP to BOTTOM of other margin dip(8)`. */
class ViewConstraintBuilder(val viewId: Int, private val setBuilder: ConstraintSetBuilder) {

    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(targetId: Int): Connection =
        Connection(viewId, first, second, targetId)

    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(target: View): Connection =
        Connection(viewId, first, second, target.id)

    fun connect(vararg connections: Connection) = setBuilder.connect(*connections)

    /** The view's ratio of width to height, e.g. "H,1:1". */
    var dimensionRation: String?
        get() = setBuilder.getConstraint(viewId).layout.dimensionRatio
        set(value) = setBuilder.setDimensionRatio(viewId, value)

    /** The start margin kept while the view the start is tied to is GONE. */
    var goneStartMargin: Int
        get() = setBuilder.getConstraint(viewId).layout.goneStartMargin
        set(value) = setBuilder.setGoneMargin(viewId, ConstraintSet.START, value)

    /** The style of the vertical chain this view heads (ConstraintSet.CHAIN_*). */
    var verticalChainStyle: Int
        get() = setBuilder.getConstraint(viewId).layout.verticalChainStyle
        set(value) = setBuilder.setVerticalChainStyle(viewId, value)

    var verticalBias: Float
        get() = setBuilder.getConstraint(viewId).layout.verticalBias
        set(value) = setBuilder.setVerticalBias(viewId, value)
}

/*
 * Extends the base search box with a group of removable filter chips, a filter button and a badge
 * that counts active filters. It merges the cleaned query text and the active filters into one
 * stream. setFilter rebuilds the chips and pushes filter/chip pairs into filterSubject. Closing a
 * chip removes its pair and refreshes the badge. A separate subscription shows a snackbar when the
 * filter list goes from non-empty to empty. setFilter and updateCounter rely on views that
 * bottomView and endView create, so they must be built first.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

@SuppressLint("CheckResult")
class AccountingSearchBox<T: Filter>(isGrayStyle: Boolean): EmptySearchBox(isGrayStyle) {
    private lateinit var filterChipGroupView: ChipGroup
    lateinit var filterButtonView: ImageView
        private set
    private lateinit var counterTextView: TextView
    /**
     * Each filter is kept with its chip so a close click can find its pair by view identity. The
     * empty default gives combineLatest a filter value before setFilter is called, and skip(1) in
     * changes drops the first combined value.
     */
    private val filterSubject = BehaviorSubject.createDefault<List<Pair<T, View>>>(emptyList())
    // Queries of up to two characters are treated as empty
    val changes = Observables.combineLatest(
            queryTextSubject.hide()
                    .map{ q -> if(q.length <= 2) "" else q }
                    .distinctUntilChanged()
                    .throttleLast(200L, TimeUnit.MILLISECONDS),
            filterSubject.hide().map{ e -> e.map{ it.first } }
    ).skip(1).observeOn(AndroidSchedulers.mainThread())
    /**
     * Holds the chip group that setFilter fills; updateCounter sets its visibility and bottom
     * margin.
     */
    override fun _LinearLayout.bottomView(init: LinearLayout.() -> Unit): LinearLayout = verticalLayout {
        filterChipGroupView = ankoView({ ChipGroup(it) }, R.style.FilterChipGroupStyle) {}
                .lparams(width = matchParent, height = wrapContent)
    }

    /**
     * Places the count badge, then the filter button, then whatever the caller's init adds after
     * them.
     */
    override fun _LinearLayout.endView(init: LinearLayout.() -> Unit): LinearLayout = linearLayout {
        counterTextView = textView {
            // Stays hidden until updateCounter sees at least one filter.
            visibility = View.GONE
            setBackgroundResource(R.drawable.filter_counter_back)
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextColor(primaryTextColor.defaultColor)
            typeface = sansSerifMedium
            textSize = 9f
        }.lparams(width = dip(16), height = dip(16)) {
            marginEnd = dip(8)
        }
        // The getter is public so callers can attach a click handler, while only this class
        // assigns it.
        filterButtonView = imageView {
            isClickable = true
            isFocusable = true
            backgroundResource = context.attr(R.attr.selectableItemBackgroundBorderless).resourceId
            imageTintList = getResourceTintList(R.color.grey)
            setImageResource(R.drawable.ic_filters)
        }.lparams(width = dip(24), height = dip(24))
        init()
    }

    /**
     * The comparator returns true for values to drop. For [a] to [], f1 is non-empty and f2 is
     * empty, so it returns false and the value passes. For [] to [a] it returns true and is
     * dropped. skip(1) drops the empty default.
     */
    init {
        // Only passes on a change from a non-empty filter list to an empty one
        filterSubject.distinctUntilChanged { f1, f2 ->
            f1.isEmpty() || f2.isNotEmpty()
        }.skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // root is nullable here; with no root, no snackbar is shown.
            root?.let {
                val snackbar = Snackbar.make(it, it.resources.getText(R.string.accounting_filter_cleared),
                        Snackbar.LENGTH_SHORT)
                snackbar.show()
            }
        })
    }

    /**
     * Replaces all earlier chips. Passing an empty list after a non-empty one clears the chips and
     * triggers the snackbar.
     */
    fun setFilter(filters: List<T>) {
        filterChipGroupView.removeAllViews()
        val currentFilters = ArrayList<Pair<T, View>>()
        filters.forEach { f ->
            val chip = Chip(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(filterChipGroupView),
                    if(isGrayStyle) R.style.FilterChipStyle_Gray else R.style.FilterChipStyle), null)
            // The title is resolved in the chip's themed context.
            chip.text = f.getTitle(chip.context)
            chip.setOnCloseIconClickListener {
                (chip.parent as ViewGroup).removeView(it)
                // Example: with three filters, closing one leaves two pairs, so changes emits the
                // two remaining filters and the badge shows 2.
                filterSubject.value?.let { value ->
                    filterSubject.onNext(value.filter { e -> e.second != it })
                    updateCounter()
                }
            }
            filterChipGroupView.addView(chip)
            currentFilters.add(Pair(f, chip))
        }
        // Pushed once after the loop, so a single emission carries the whole new list.
        filterSubject.onNext(currentFilters)
        updateCounter()
    }

    fun updateCounter() {
        // The count is 0 when filterSubject has no value.
        val size = filterSubject.value?.size ?: 0
        filterChipGroupView.visibility = if(size == 0) View.GONE else View.VISIBLE
        // The 10dp gap below the chips is applied only while they are shown.
        filterChipGroupView.layoutParams = (filterChipGroupView.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = if(size == 0) 0 else filterChipGroupView.context.dip(10)
        }
        if(size > 0) {
            counterTextView.text = size.toString()
            counterTextView.visibility = View.VISIBLE
            // Tints the button with the primary text color while any filter is active, and back to
            // grey otherwise.
            filterButtonView.imageTintList = filterButtonView.primaryTextColor
        } else {
            counterTextView.visibility = View.GONE
            filterButtonView.imageTintList = filterButtonView.getResourceTintList(R.color.grey)
        }
    }
}

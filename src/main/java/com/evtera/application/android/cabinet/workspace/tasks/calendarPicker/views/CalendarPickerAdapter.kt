/*
 * Shows calendar picker items in a 7-column grid and tracks a single selected day. When the
 * adapter is attached it installs its own GridLayoutManager, which takes each item's span size and
 * column from the item. gridLayoutManager is set only there, so setSelectedDate must not run
 * before the adapter is attached. Day cells show markers from calendarData and can be tapped only
 * when the my or outsourcer flag is set. A tap stores the date, rebinds the previously selected
 * cell when it is near the screen, and then rebinds the tapped cell.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.startDayByServer
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData
import com.evtera.cabinet1c.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.max

class CalendarPickerAdapter :
    PagingDataAdapter<CalendarPickerItem, RecyclerView.ViewHolder>(CalendarPickerComparator) {

    /**
     * Assigned in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gridLayoutManager: GridLayoutManager

    var selectedDate: Date? = null
        private set
    /**
     * Each bind matches entries by exact Date equality, so their dates must be midnight GMT like
     * the DayItem dates. Assigning the list does not notify the adapter, so cells already on
     * screen keep their old markers until they are rebound.
     */
    var calendarData: List<CalendarData> = listOf()

    private val today: Date
    private val dayFormat: SimpleDateFormat

    init {
        val dayStartCalendar = Calendar.getInstance()
        dayStartCalendar.timeZone = TimeZone.getTimeZone("GMT")
        // Truncated to midnight GMT once at construction, so today can be compared with DayItem
        // dates using ==.
        dayStartCalendar.time = startDayByServer()
        dayStartCalendar.set(Calendar.HOUR_OF_DAY, 0)
        dayStartCalendar.set(Calendar.MINUTE, 0)
        dayStartCalendar.set(Calendar.SECOND, 0)
        dayStartCalendar.set(Calendar.MILLISECOND, 0)
        today = dayStartCalendar.time

        // GMT keeps the day number on the GMT date; in a zone west of GMT a local format would
        // show the previous day.
        dayFormat = SimpleDateFormat("d", Locale.getDefault())
        dayFormat.timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * These codes must match the ones in onCreateViewHolder; a null placeholder item falls to the
     * else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is CalendarPickerItem.DayItem -> 0
            is CalendarPickerItem.EmptyDayItem -> 1
            is CalendarPickerItem.HeaderMonthItem -> 2
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context

        gridLayoutManager = GridLayoutManager(context, 7)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = getItem(position)
                // Null placeholders take a full row of 7 so a row is never left partly built.
                return item?.itemSpanSize ?: 7
            }

            // The column comes straight from the item instead of being computed from earlier
            // spans, so the leading blanks and days land in their weekday columns.
            override fun getSpanIndex(position: Int, spanCount: Int): Int {
                val item = getItem(position)
                return item?.itemSpanIndex ?: 0
            }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder is an AnkoComponentViewHolder, so this cast holds
        // for all view types.
        holder as AnkoComponentViewHolder<*>

        val item = getItem(position)

        if (item is CalendarPickerItem.DayItem) {

            val layout = holder.ankoComponent as CalendarPickerItemLayout

            // Linear search on each bind; a day with no entry shows no markers and is not
            // clickable.
            val data = calendarData.find {
                item.date == it.date
            }

            layout.eventMy.isVisible = data?.my ?: false
            layout.eventOutsourcer.isVisible = data?.outsourcer ?: false
            layout.eventAssignment.isVisible = data?.assignment ?: false

            // The assignment flag alone shows its marker but does not make the day tappable.
            val isClickable = (data?.my ?: false) || (data?.outsourcer ?: false)
            layout.root.isClickable = isClickable

            val isToday = today == item.date

            val isSelected = selectedDate == item.date

            with(layout.dateView) {
                text = dayFormat.format(item.date)
                setTextColor(
                    if (isClickable) getPrimaryTextColor()
                    else getSecondaryTextColor()
                )
                // Selection wins over today's outline, and 0 clears the background left on a
                // recycled view.
                setBackgroundResource(
                    if (isSelected) R.drawable.circle_shape_fill
                    else if (isToday) R.drawable.circle_shape_outline
                    else 0
                )
            }

        }

        if (item is CalendarPickerItem.HeaderMonthItem) {
            val layout = holder.ankoComponent as CalendarPickerItemHeaderLayout

            // LLLL is the standalone month name; the text is lowercased and its first character
            // uppercased.
            val date = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
            date.timeZone = TimeZone.getTimeZone("GMT")
            val dateText = date.format(item.date)
                .lowercase()
                .replaceFirstChar { it.uppercase() }

            layout.dateView.text = dateText
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val holder: AnkoComponentViewHolder<*> =
            when (viewType) {
                0 -> AnkoComponentViewHolder(CalendarPickerItemLayout(), parent.context)
                1 -> AnkoComponentViewHolder(CalendarPickerItemEmptyLayout(), parent.context)
                2 -> AnkoComponentViewHolder(CalendarPickerItemHeaderLayout(), parent.context)
                else -> throw IllegalStateException("Unknown view type")
            }

        if (viewType == 0) {
            val layout = holder.ankoComponent as CalendarPickerItemLayout
            // Only day cells get a listener; blank and header cells cannot be tapped.
            layout.root.setOnClickListener {
                // The position is read at click time because the holder may have been rebound to
                // another item since creation.
                val adapterPosition = holder.absoluteAdapterPosition
                val item = getItem(adapterPosition) as CalendarPickerItem.DayItem
                setSelectedDate(item.date)
                // Rebinds the tapped cell itself; setSelectedDate has already rebound the old
                // selection.
                notifyItemRangeChanged(
                    holder.absoluteAdapterPosition,
                    1
                )
            }
        }

        return holder
    }

    /**
     * Stores the new date and rebinds only the old date's cell; the caller must rebind the new
     * one. The search covers visible positions widened by 7 on each side and capped at the
     * snapshot size. For example, first visible 20 and last 60 scan 13 until 67. An old selection
     * outside that range is not rebound here and refreshes when it is next bound.
     */
    fun setSelectedDate(date: Date?) {
        val oldDate = selectedDate
        selectedDate = date

        if (oldDate != null) {
            var oldDateIndex: Int? = null
            val startPosition = max(0, gridLayoutManager.findFirstVisibleItemPosition() - 7)
            val endPosition =
                (gridLayoutManager.findLastVisibleItemPosition() + 7).coerceAtMost(snapshot().size)
            for (a in startPosition until endPosition) {
                val item = snapshot()[a]
                if (item is CalendarPickerItem.DayItem && item.date == oldDate) {
                    oldDateIndex = a
                    break
                }
            }
            oldDateIndex?.let {
                notifyItemRangeChanged(it, 1)
            }
        }
    }
}

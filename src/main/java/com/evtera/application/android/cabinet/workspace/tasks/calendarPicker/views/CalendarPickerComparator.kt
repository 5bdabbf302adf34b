package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * Matches items across page updates by kind: days and headers by date, blanks by column and span.
 */
object CalendarPickerComparator : DiffUtil.ItemCallback<CalendarPickerItem>() {

    override fun areItemsTheSame(oldItem: CalendarPickerItem, newItem: CalendarPickerItem): Boolean {
        if (oldItem is CalendarPickerItem.DayItem && newItem is CalendarPickerItem.DayItem) {
            if (oldItem.date == newItem.date) return true
        }
        if (oldItem is CalendarPickerItem.HeaderMonthItem && newItem is CalendarPickerItem.HeaderMonthItem) {
            if (oldItem.date == newItem.date) return true
        }
        if (oldItem is CalendarPickerItem.EmptyDayItem && newItem is CalendarPickerItem.EmptyDayItem) {
            if ((oldItem.spanIndex == newItem.spanIndex) && (oldItem.spanSize == newItem.spanSize)) return true
        }
        return false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: CalendarPickerItem,
        newItem: CalendarPickerItem
    ): Boolean {
        // Contents compare only spans, so changes to the selection or calendarData reach cells
        // only through the adapter's explicit notify calls.
        return (oldItem.itemSpanSize == newItem.itemSpanSize)
                && (oldItem.itemSpanIndex == newItem.itemSpanIndex)
    }
}

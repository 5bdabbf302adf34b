/*
 * Builds the calendar picker screen as a vertical Anko layout: a centred toolbar, then a Compose
 * strip with a colour legend and a weekday header, then a scrolling list that fills the rest of
 * the height. createView creates the views and stores the toolbar and the list in lateinit fields.
 * Callers may read those fields only after createView has run. The Compose strip lives inside the
 * classic view tree and is torn down with that tree's lifecycle.
 */
package com.evtera.application.android.cabinet.workspace.tasks.calendarPicker

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.workspace.tasks.calendarPicker.views.CalendarPickerDecorator
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CalendarPickerLayout: AnkoComponent<Context> {
    /**
     * Assigned only in createView, so reading it (or calendarList) before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: _MaterialToolbar
    lateinit var calendarList: RecyclerView

    @Composable
    fun TextWithDot(@StringRes stringRes: Int, @ColorRes colorRes: Int) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The clip to CircleShape is what makes the dot round; the background is painted as a
            // rectangle and then cut by that clip.
            Box(modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(colorResource(id = colorRes), shape = RectangleShape))
            Text(text = stringResource(id = stringRes), color = textColorSecondary, fontSize = 11.sp, modifier = Modifier.padding(start = 6.dp))
        }
    }

    override fun createView(ui: AnkoContext<Context>)= with(ui) {
        verticalLayout {
            this@CalendarPickerLayout.toolbar = centerToolbar().lparams(matchParent, wrapContent) {

            }

            val flags = ComposeView(context).apply {
                // The composition is released when the view tree's lifecycle owner is destroyed,
                // not merely when the view is detached, so it survives temporary detaches.
                this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                this.setContent {
                    AppTheme {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Legend: colour of each task type
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                TextWithDot(R.string.tasks_tab_my, R.color.blue)
                                TextWithDot(R.string.tasks_tab_outsourcer, R.color.red)
                                TextWithDot(R.string.tasks_tab_assignment, R.color.grey_5f)

                            }
                            // Header with the short names of the days of the week
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.SpaceAround,
                                modifier = Modifier
                                    .padding(vertical = 6.dp)
                                    .fillMaxWidth()
                            ) {
                                // The labels come from the layout's Android resources, one Text
                                // per array entry; SpaceAround gives each label an equal share of
                                // the width, so the column count follows the array length.
                                this@verticalLayout.resources.getStringArray(R.array.short_names_day_of_week).forEach {
                                    Text(text = it, color = textColorSecondary, fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
            // Added without lparams, so the vertical layout's default params apply: full width and
            // wrapped height.
            addView(flags)

            this@CalendarPickerLayout.calendarList = recyclerView {
                // The decorator is attached once here, and the list keeps it for its whole life.
                addItemDecoration(CalendarPickerDecorator(context))
                // Turning off the item animator stops inserts and changes from animating, so cells
                // redraw in place when rebound.
                itemAnimator = null
            }.lparams(matchParent, wrapContent) {
                // Weight 1 with a wrapped height makes the list take all the height left after the
                // toolbar and the Compose strip.
                weight = 1f
            }

        }
    }
}

/*
 * Draws a status filter: a clickable header shows the current status, or an "all" label, beside an
 * arrow, and a dropdown lists every status in the given list. ColoredDropDownList keeps its open
 * flag and measured width in its own remembered state. The selected status lives in the caller's
 * MutableState, which the header and the menu read and which a menu click writes before the
 * callback fires. TextWithColoredDot draws the optional dot and label row for the header and for
 * each menu item.
 */
package com.evtera.application.android.cabinet.workspace.tasks.filter

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.cabinet1c.R

@Composable
fun ColoredDropDownList(
    list: List<CalendarTaskFilterStatus>,
    state: MutableState<CalendarTaskFilterStatus?>,
    onCheckListener: (CalendarTaskFilterStatus?) -> Unit
) {
    val isExpanded = remember { mutableStateOf(false) }
    // Stays Size.Zero until the column is first positioned, so the menu width is 0.dp before that.
    val columnSize = remember { mutableStateOf(Size.Zero) }
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Keep the column size so the dropdown can match its width
                .onGloballyPositioned { coordinates ->
                    columnSize.value = coordinates.size.toSize()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the header toggles the menu with no ripple, because indication is null. The
            // arrow is aligned to the end of this same Box, on top of the label row.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { isExpanded.value = !isExpanded.value }
                    )
            ) {
                // When no status is selected, the header shows the "all" text with a transparent
                // color, and isClickable is false, so no dot is drawn.
                TextWithColoredDot(
                    text = if (state.value != null) {
                        // The status name is lowercased and put into the header format string, so
                        // the header reads as a phrase rather than the bare name shown in the
                        // menu.
                        stringResource(R.string.tasks_filter_status, stringResource(id = state.value!!.getNameRes()).lowercase())
                    } else stringResource(R.string.tasks_filter_status_all),
                    colorRes = if (state.value != null) state.value!!.getColorRes() else R.color.transparent_color,
                    isClickable = state.value != null
                )
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterEnd),
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = colorResource(id = R.color.grey)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Divider(color = colorResource(id = R.color.grey_e8), thickness = 1.dp)
        }
        // The measured width is in pixels, and the current density turns it into dp for the menu
        // width.
        with(LocalDensity.current) {
            DropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false },
                modifier = Modifier.width(columnSize.value.width.toDp())
            ) {
                for (status in list) {
                    // The order is: update the shared state, close the menu, then pass the new
                    // value to the listener. For example, with A selected, tapping A sets null and
                    // the listener receives null; tapping B sets B and the listener receives B.
                    DropdownMenuItem(
                        onClick = {
                            // Choosing the already selected status clears the filter
                            state.value = if (state.value == status) null else status
                            isExpanded.value = false
                            onCheckListener.invoke(state.value)
                        }
                    ) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            TextWithColoredDot(
                                text = stringResource(id = status.getNameRes()),
                                colorRes = status.getColorRes()
                            )
                            // The check mark shows only on the item equal to the current state, so
                            // at most one item is marked.
                            if (state.value == status) {
                                Icon(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd),
                                    painter = painterResource(id = R.drawable.ic_filter_check),
                                    contentDescription = null,
                                    tint = colorResource(id = R.color.red)
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * isClickable only decides whether the colored dot is drawn; the row itself has no click handling.
 */
@Composable
fun TextWithColoredDot(modifier: Modifier? = null, text: String, @ColorRes colorRes: Int, isClickable: Boolean = true) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isClickable) {
            // A 6.dp square clipped to a circle, so the rectangular background shows as a round
            // dot.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = colorRes), shape = RectangleShape)
            )
        }
        // The caller's modifier, or a plain Modifier when it is null, goes on the Text, not the
        // Row. The weight makes the label fill the width left after the dot and the 8.dp gap.
        Text(
            modifier = (modifier ?: Modifier).weight(1f, true), text = text,
            fontSize = 16.sp,
        )
    }
}

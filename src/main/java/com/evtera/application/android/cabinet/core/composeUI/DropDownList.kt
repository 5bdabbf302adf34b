/*
 * Compose building blocks for a selection list: a header row that shows the current choice and
 * opens a menu when tapped, and a plain clickable text row. The header Column records its measured
 * size after each layout, and the menu reads that width so it opens as wide as the header. The
 * open or closed state lives only inside the composable. The caller owns the items and the
 * selected value, learns of a choice through onSelectItem, and must pass a new selectedItem for
 * the header and highlight to change.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivity
import com.evtera.cabinet1c.R

/**
 * Items are untyped while selectedItem is a TimeInterval, and highlighting compares them with ==,
 * so a row is marked only when its equals matches the selected interval. selectedItemView defaults
 * to itemView, so the header and the menu rows look alike unless a separate header view is given.
 */
@Composable
fun DropDownList(
    modifier: Modifier = Modifier,
    items: List<Any>,
    selectedItem: TaskRemindersActivity.TimeInterval?,
    expandable: Boolean = true,
    showDivider: Boolean,
    itemView: @Composable (Any?) -> Unit,
    selectedItemView: @Composable (Any?) -> Unit = itemView,
    onSelectItem: (Any) -> Unit
) {
    // remember keeps the open state across recompositions of this call site.
    var isExpanded by remember { mutableStateOf(false) }
    // Header size in pixels. It stays Size.Zero until the first layout, so the menu width is 0 dp
    // only before the header has been measured.
    var textFiledSize by remember { mutableStateOf(Size.Zero) }


    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // onGloballyPositioned runs after layout and writes the size into state, which triggers a
        // recomposition so the menu picks up the new width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    textFiledSize = coordinates.size.toSize()
                },

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // indication = null means a tap gives no ripple. Each tap flips isExpanded, so tapping
            // the header again closes an open menu.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        isExpanded = !isExpanded
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                selectedItemView(selectedItem)
                // The arrow points up while the menu is open and down while it is closed.
                if (expandable) {
                    Image(
                        painter = painterResource(
                            if (isExpanded)
                                R.drawable.ic_arrow_up
                            else
                                R.drawable.ic_arrow_down
                        ),
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Inside,
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.grey)
                        )
                    )
                }
            }
            // When shown, the divider sits 11 dp below the header row.
            if (showDivider) {
                Divider(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 11.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    startIndent = 0.dp,
                    color = colorResource(id = R.color.grey_e8),
                    thickness = 1.dp
                )
            }
        }

        // When expandable is false, taps still flip isExpanded, but no menu or arrow is drawn to
        // show it.
        if (expandable) {
            // DropdownMenu positions itself against the enclosing Box, so it opens from the
            // header.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = {
                    isExpanded = false
                },
                modifier = Modifier.width(with(LocalDensity.current) { textFiledSize.width.toDp() })
            ) {
                // A click first reports the item, then closes the menu.
                items.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onSelectItem(item)
                            isExpanded = false
                        },
                        modifier = Modifier
                            .background(
                                color = if (selectedItem == item) colorResource(id = R.color.selected_item_indicator_grey) else Color.Transparent,
                                shape = RectangleShape
                            ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            itemView(item)
                        }
                    }
                }
            }
        }
    }
}


/**
 * clickable comes before padding, so the padded area also responds to taps, and fillMaxWidth makes
 * the whole row width tappable.
 */
@Composable
fun DropdownItem(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 14.sp
    )
}

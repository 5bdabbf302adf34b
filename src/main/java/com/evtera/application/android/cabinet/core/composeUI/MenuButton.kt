/*
 * Provides small Compose controls for menus and toolbars: a tappable text label, a hash-icon
 * button with a thread count, a filter icon with a count, and icon buttons. Each composable gets
 * its click action from the caller and holds no state of its own. BackButton passes its click
 * action to the vector overload of MenuButton. Both MenuButton overloads tint their icon with the
 * theme's primary colour.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun TextPrimaryMenuButton(
    @StringRes textRes: Int,
    onClickFunction: () -> Unit
) {
    // remember keeps one interaction source across recompositions, and with indication set to null
    // no press feedback is drawn.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // clickable comes before padding, so the tap area includes the 16.dp horizontal padding around
    // the text, not just the glyphs.
    val modifierCenter = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickFunction
        )
        .clip(RoundedCornerShape(8.dp))
        .padding(
            horizontal = 16.dp,
            vertical = 0.dp
        )

    Text(
        text = stringResource(id = textRes),
        modifier = modifierCenter,
        color = textColorPrimary,
        fontSize = 14.sp,
    )
}

@Composable
fun ThreadCountButton(
    count: Int,
    onClick: () -> Unit
) {
    // The arguments are passed by position to ButtonWithoutOuterPadding: the click action, two
    // padding modifiers, a 4.dp rounded shape and a 1.5.dp red border.
    ButtonWithoutOuterPadding(
        onClick,
        Modifier.padding(
            horizontal = 2.dp
        ),
        Modifier.padding(
            horizontal = 5.dp, vertical = 4.dp
        ),
        RoundedCornerShape(4.dp),
        stroke = BorderStroke(1.5f.dp, colorResource(id = R.color.red)),
    ) {

        Image(
            painter = painterResource(R.drawable.ic_hash),
            contentDescription = null
        )

        // When count is 0, only the hash icon is shown. For count 3, the icon is followed by a
        // 2.dp gap and "3". A negative count also passes this check and shows, for example, "-1".
        if (count != 0) {
            Spacer(Modifier.width(2.dp))
            Text(
                text = count.toString(),
                color = textColorRed,
                fontSize = 12.sp,
            )
        }
    }
}

@Composable
fun FilterButton(
    count: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {

    // clip comes before background, so the fill gets 8.dp rounded corners. The fill is grey_f5
    // only when count is above 0 and transparent otherwise. clickable comes before padding, so the
    // padding is tappable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (count > 0) colorResource(R.color.grey_f5) else
                    Color.Transparent,
                RectangleShape
            )
            .clickable(onClick = onClick)
            .padding(6.dp, 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Row aligns children to the top, but each child overrides this with CenterVertically.
        Image(
            painter = painterResource(R.drawable.ic_filters),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
        )
        // This check is count > 0, unlike ThreadCountButton's != 0, so zero and negative counts
        // show only the icon.
        if (count > 0) {
            Text(
                text = "$count",
                modifier = Modifier
                    .padding(start = 4.dp, bottom = 2.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.primary,
            )
        }
    }
}

@Composable
fun BackButton(
    onClick: () -> Unit
) {
    // The auto-mirrored arrow flips its direction in right-to-left layouts.
    MenuButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        onClick = onClick
    )
}

/**
 * This overload loads a drawable by resource id and applies the caller's modifier. The icon has no
 * content description, so accessibility services get no label for it.
 */
@Composable
fun MenuButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = MaterialTheme.colors.primary,
        )
    }
}

/**
 * This overload takes no modifier, so the IconButton keeps its default size and placement.
 * rememberVectorPainter reuses the painter across recompositions for the same vector.
 */
@Composable
fun MenuButton(
    imageVector: ImageVector,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            painter = rememberVectorPainter(imageVector),
            contentDescription = null,
            modifier = Modifier,
            tint = MaterialTheme.colors.primary,
        )
    }
}

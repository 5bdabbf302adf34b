/*
 * Builds small Compose pieces for an organization screen: a round, primary-colored icon button, a
 * bordered one-line card row with an optional arrow and switch, and a row for a responsible
 * person. ResponsibleItem combines an Avatar, two lines of text and up to two CircleButtons. It
 * shows each button only when the matching phone or email is not blank. Clicks leave these pieces
 * only through the passed lambdas, and the switch reflects the checked value the caller supplies.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.evtera.application.android.cabinet.workspace.organizations.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.cabinet1c.R

@Composable
fun CircleButton(
	modifier: Modifier,
	@DrawableRes icon: Int,
	size: Dp,
	onClick: () -> Unit
) {
	// The passed size is ignored; the button always has a fixed diameter
	val size = 36.dp
	// remember keeps one interaction source across recompositions, so the ripple follows presses
	// on the same source.
	val interaction = remember {
		MutableInteractionSource()
	}

	// The background is drawn as a circle before the size is set, and the ripple is unbounded with
	// a radius of size / 2, which is 18 dp for the 36 dp circle, so the press effect matches the
	// round shape instead of a square.
	Box(
		modifier = modifier
			.background(color = colorResource(id = R.color.colorPrimary), shape = CircleShape)
			.size(size)
			.clickable(interactionSource = interaction, indication = rememberRipple(bounded = false, radius = size / 2), role = Role.Button, onClick = onClick),
		contentAlignment = Alignment.Center
	) {

		Image(
			painter = painterResource(icon),
			contentDescription = null
		)
	}
}

@Composable
fun FlatCardButton(
	modifier: Modifier = Modifier,
	@DrawableRes icon: Int,
	string: String,
	showArrow: Boolean = true,
	checked: Boolean? = null,
	onClick: () -> Unit
) {
	// Padding comes after clickable, so the touch area includes the 14 dp and 15 dp insets inside
	// the border.
	Row(
		modifier = modifier
			.shapeWithBorder()
			.clickable(onClick = onClick)
			.padding(horizontal = 14.dp, vertical = 15.dp),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(13.dp)
	) {
		Icon(
			painter = painterResource(icon),
			contentDescription = null,
			modifier = Modifier.size(18.dp)
		)
		// Weight 1 gives the text all the width left after the 18 dp icon, any trailing items and
		// the 13 dp gaps, so a long label ellipsizes on one line instead of pushing the arrow or
		// switch out of view.
		Text(
			text = string,
			modifier = Modifier.weight(1f, true),
			fontWeight = FontWeight.Medium,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)

		if (showArrow) {
			Icon(
				painter = painterResource(R.drawable.ic_arrow_right),
				contentDescription = null,
				modifier = Modifier.size(20.dp),
				tint = colorResource(R.color.grey)
			)
		}

		// The arrow and the switch are independent, so both can appear together. The switch drops
		// the new value and calls onClick, so the caller must flip checked itself; tapping the row
		// or the switch runs the same action.
		if (checked != null) {
			Switch(
				checked = checked,
				onCheckedChange = {
					onClick()
				},
				modifier = Modifier.height(20.dp),
				colors = SwitchDefaults.colors(
					uncheckedThumbColor = colorResource(R.color.grey_f1),
					checkedThumbColor = colorResource(R.color.grey_f1),
					checkedTrackColor = colorResource(R.color.yellow_select_text),
					checkedTrackAlpha = 1f
				)
			)
		}
	}
}

@Composable
fun ResponsibleItem(
	modifier: Modifier,
	unit: Responsible,
	clickEmail: () -> Unit,
	clickPhone: () -> Unit
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {

		Avatar(
			name = unit.name,
			imageUrl = unit.avatarUri,
			fontSize = 16.sp,
			size = 36.dp
		)

		// The weighted column takes the free width, which pushes the call and email buttons to the
		// row's end.
		Column(
			modifier = Modifier
				.padding(horizontal = 12.dp)
				.weight(weight = 1f, fill = true),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				text = unit.name,
				modifier = Modifier.padding(bottom = 1.dp),
				color = colorResource(id = R.color.outsourcer_name),
				fontSize = 14.sp,
				fontFamily = FontFamily.SansSerif,
				fontWeight = FontWeight.SemiBold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2
			)
			Text(
				text = unit.type,
				color = colorResource(id = R.color.grey_aa),
				fontSize = 12.sp,
				fontFamily = FontFamily.SansSerif,
				fontWeight = FontWeight.SemiBold,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1
			)
		}

		if (unit.phone.isNotBlank()) {
			// The 0 dp size has no effect, because CircleButton always draws at 36 dp.
			CircleButton(
				Modifier,
				R.drawable.ic_contract_call,
				0.dp,
				onClick = clickPhone
			)
		}

		// The gap appears only between two buttons: with a phone and an email set, the layout is
		// call, 4 dp, then email; with only one set, no spacer is added.
		if (unit.phone.isNotBlank() && unit.email.isNotBlank()) {
			Spacer(modifier = Modifier.width(4.dp))
		}

		if (unit.email.isNotBlank()) {
			CircleButton(
				Modifier,
				R.drawable.ic_contract_email,
				0.dp,
				onClick = clickEmail
			)
		}

	}
}

/*
 * Each builder is an inline ViewManager extension that hands a factory lambda to ankoView with
 * theme 0. ankoView then runs the caller's init on the new view, after the presets in apply, so
 * init can override any preset. All colours are resolved with ContextCompat when the view is
 * created.
 */
package com.evtera.application.android.cabinet.core.views

import android.content.res.ColorStateList
import android.util.Xml
import android.view.ViewManager
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip

// View builders for the app's common views, in the look of their Compose counterparts.

/** A white card with a thin gray border and 4dp corners, flat. */
inline fun ViewManager.flatCardView(init: _MaterialCardView.() -> Unit = {}): _MaterialCardView =
    ankoView({ ctx ->
        _MaterialCardView(ctx).apply {
            // dip converts dp to whole pixels for the context's density, so at density 2.0 the
            // corners get an 8px radius.
            radius = ctx.dip(4).toFloat()
            // With zero elevation there is no shadow, so the 1dp stroke is the card's only
            // outline.
            cardElevation = 0f
            strokeWidth = ctx.dip(1)
            strokeColor = ContextCompat.getColor(ctx, R.color.flat_card_border_grey)
            setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.white))
        }
    }, 0, init)

/** A toolbar with its title in the middle, [titleRes] when given. */
inline fun ViewManager.centerToolbar(@StringRes titleRes: Int? = null, init: _MaterialToolbar.() -> Unit = {}): _MaterialToolbar =
    ankoView({ ctx ->
        val attrs = ctx.resources.getXml(R.xml.center_toolbar_sharedui).also { parser ->
            while (parser.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
        }
        // The parser is only closed after the toolbar constructor has read its attributes, and the
        // finally closes it even if that constructor throws.
        try {
            _MaterialToolbar(ctx, Xml.asAttributeSet(attrs)).apply {
                isTitleCentered = true
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.white))
                // When titleRes is null no title is set here, and init can still set one.
                if (titleRes != null) setTitle(titleRes)
            }
        } finally {
            attrs.close()
        }
    }, 0, init)

/** The accent button: yellow gradient, dark medium text. */
inline fun ViewManager.gradientButton(init: Button.() -> Unit = {}): Button =
    ankoView({ ctx ->
        AppCompatButton(ctx).apply {
            // The drawable replaces the button's default background entirely, so the look comes
            // only from that resource.
            setBackgroundResource(R.drawable.gradient_button_sharedui)
            setTextColor(ContextCompat.getColor(ctx, R.color.black))
            typeface = sansSerifMedium
            // The textSize setter takes sp, so this is 14sp and scales with the user's font size;
            // the same holds in the builders below.
            textSize = 14f
        }
    }, 0, init)

/** The secondary button: light gray, dark medium text. */
inline fun ViewManager.grayButton(init: Button.() -> Unit = {}): Button =
    ankoView({ ctx ->
        AppCompatButton(ctx).apply {
            setBackgroundResource(R.drawable.gray_button_sharedui)
            setTextColor(ContextCompat.getColor(ctx, R.color.black))
            typeface = sansSerifMedium
            textSize = 14f
        }
    }, 0, init)

/** The accent button as a MaterialButton (with an icon when set). */
inline fun ViewManager.gradientMaterialButton(init: MaterialButton.() -> Unit = {}): MaterialButton =
    ankoView({ ctx ->
        MaterialButton(ctx).apply {
            // The tint list is cleared first; otherwise MaterialButton's default background tint
            // would colour over the gradient drawable.
            backgroundTintList = null
            setBackgroundResource(R.drawable.gradient_button_sharedui)
            setTextColor(ContextCompat.getColor(ctx, R.color.black))
            // The icon is tinted black to match the text, so an icon set in init is drawn black as
            // well.
            iconTint = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.black))
            typeface = sansSerifMedium
            textSize = 14f
        }
    }, 0, init)

/** The secondary button as a MaterialButton (with an icon when set). */
inline fun ViewManager.grayMaterialButton(init: MaterialButton.() -> Unit = {}): MaterialButton =
    ankoView({ ctx ->
        MaterialButton(ctx).apply {
            // Unlike the gradient variant, this one keeps MaterialButton's own shape background
            // and only recolours it through the tint, which is why cornerRadius below takes
            // effect.
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.grey_f5))
            setTextColor(ContextCompat.getColor(ctx, R.color.black))
            iconTint = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.black))
            cornerRadius = ctx.dip(4)
            // Zero elevation together with a null stateListAnimator stops the press animation from
            // raising the button and casting a shadow.
            elevation = 0f
            stateListAnimator = null
            typeface = sansSerifMedium
            textSize = 14f
        }
    }, 0, init)

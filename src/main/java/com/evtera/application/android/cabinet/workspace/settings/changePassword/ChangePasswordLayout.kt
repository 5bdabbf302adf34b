/*
 * Builds the change-password screen in code with the Anko DSL. A frame holds a column of a white
 * app bar with a centered toolbar, a scrolling list of three outlined password fields and a
 * full-width button pinned at the bottom, with a progress bar centered over everything. createView
 * assigns every lateinit property while it constructs the views, so reading any of them before
 * createView has run throws UninitializedPropertyAccessException. All three fields come from
 * inputLayoutView, so they share one style, error slot and visibility toggle.
 */
package com.evtera.application.android.cabinet.workspace.settings.changePassword

import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ProgressBar

import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.centerToolbar
import com.evtera.application.android.cabinet.core.views.largeOffset
import com.evtera.application.android.cabinet.core.views.mediumOffset
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialToolbar
import com.evtera.library.android.commons.fixedTextInputEditText
import com.evtera.library.android.commons.typeface.sansSerifMedium
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout

class ChangePasswordLayout : AnkoComponent<ChangePasswordActivity> {
    /**
     * Starts hidden and is added to the frame after the column, so whenever it is shown it draws
     * above the form.
     */
    lateinit var progressBar: ProgressBar

    lateinit var toolbar: _MaterialToolbar

    /**
     * Each field is a pair: the inner editor holds the typed text, while its TextInputLayout
     * wrapper owns the hint, the error slot and the toggle icon.
     */
    lateinit var oldPasswordView: TextInputEditText
    lateinit var oldPasswordLayout: TextInputLayout

    lateinit var newPasswordView: TextInputEditText
    lateinit var newPasswordLayout: TextInputLayout

    lateinit var retryPasswordView: TextInputEditText
    lateinit var retryPasswordLayout: TextInputLayout

    lateinit var changePasswordButton: MaterialButton

    companion object {
        // Outlined password field container with a visibility toggle
        @JvmStatic
        fun _LinearLayout.inputLayoutView(
            init: TextInputLayout.() -> Unit
        ): TextInputLayout {
            // The style argument applies the outlined dense overlay. init runs after the defaults
            // below are set, so a caller's block can override the error flag or the end icon.
            return textInputLayout(R.style.App_ThemeOverlay_TextInputLayout_OutlinedBox_Dense) {
                isErrorEnabled = true
                endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                init()
            }
        }
    }

    override fun createView(ui: AnkoContext<ChangePasswordActivity>) = with(ui) {
        frameLayout {
            verticalLayout {
                appBarLayout {
                    // Lets the app bar raise its elevation once content scrolls beneath it instead
                    // of staying flat.
                    isLiftOnScroll = true
                    backgroundColorResource = R.color.white

                    toolbar = centerToolbar(R.string.change_password_activity_label)
                        .apply {
                            // Replaces the toolbar's params with AppBarLayout's own params type,
                            // so the app bar lays it out at full width.
                            layoutParams = AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        }
                }.lparams(MATCH_PARENT, WRAP_CONTENT)

                scrollView {
                    verticalLayout {
                        backgroundColor = Color.WHITE
                        // Reads the offset once into a local, which shadows the outer property for
                        // the padding below.
                        val largeOffset = largeOffset

                        padding = largeOffset

                        oldPasswordLayout = inputLayoutView {
                            hint = context.getString(R.string.change_password_old_password_hint)

                            oldPasswordView = fixedTextInputEditText {
                                textSize = 16f
                                setAutofillHints("password")

                                // The password variation only takes effect together with the text
                                // class, and it masks the characters. The no-suggestions flag
                                // keeps the keyboard from proposing words from what is typed.
                                this.inputType = InputType.TYPE_CLASS_TEXT or
                                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                            }
                        }.lparams(MATCH_PARENT, WRAP_CONTENT)

                        newPasswordLayout = inputLayoutView {
                            hint = context.getString(R.string.change_password_new_password_hint)

                            newPasswordView = fixedTextInputEditText {
                                textSize = 16f
                                setAutofillHints("password")

                                this.inputType = InputType.TYPE_CLASS_TEXT or
                                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                            }
                        }.lparams(MATCH_PARENT, WRAP_CONTENT) {
                            // Only the second and third fields get a top margin; the first sits
                            // directly under the container's padding.
                            topMargin = mediumOffset
                        }

                        retryPasswordLayout = inputLayoutView {
                            hint = context.getString(R.string.change_password_retry_password_hint)

                            retryPasswordView = fixedTextInputEditText {
                                textSize = 16f
                                setAutofillHints("password")

                                this.inputType = InputType.TYPE_CLASS_TEXT or
                                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                            }
                        }.lparams(MATCH_PARENT, WRAP_CONTENT) {
                            topMargin = mediumOffset
                        }
                    }
                }.lparams(MATCH_PARENT, 0) {
                    // A height of 0 with weight 1 gives the scroll view all the height left after
                    // the app bar and the fixed-height button. This keeps the button at the bottom
                    // however long the form is.
                    weight = 1f
                }

                // The factory passes null attributes, so the look comes only from the theme
                // overlay and the settings below.
                changePasswordButton = ankoView(
                    { MaterialButton(it, null) },
                    R.style.App_ThemeOverlay_Button_TextButton_Accent
                ) {
                    textSize = 16f
                    elevation = 0f
                    // The white tint, zero elevation and zero corner radius together turn the text
                    // button into a flat full-width bar.
                    setBackgroundTintList(getResourceTintList(R.color.white))
                    typeface = sansSerifMedium
                    cornerRadius = 0
                    letterSpacing = 0f
                    isAllCaps = true

                    // The button gets a fixed 56dp height instead of wrapping its text.
                    layoutParams = ViewGroup.LayoutParams(matchParent, dip(56))
                    setText(R.string.change_password_button)
                }
            }

            progressBar = progressBar {
                visibility = View.GONE
            }.lparams(WRAP_CONTENT, WRAP_CONTENT) {
                // Centers the progress bar both ways within the frame, over the middle of the
                // whole screen.
                gravity = Gravity.CENTER
            }
        }
    }
}

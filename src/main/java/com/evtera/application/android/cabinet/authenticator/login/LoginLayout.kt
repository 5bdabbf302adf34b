/*
 * Builds the login screen's views in code with Anko and keeps the widgets a LoginFragment needs to
 * read or change. One FrameLayout stacks, in drawing order, two decorative images, a scrolling
 * form, a full-screen progress overlay and a version label. The form holds the logo, the login and
 * password fields, a forgot-password text button and a gradient login button. createView must run
 * before any widget field is read.
 */
package com.evtera.application.android.cabinet.authenticator.login

import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputEditText
import com.evtera.application.android.cabinet.authenticator.views.authorizationInputLayout
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.android.cabinet.core.views.gradientButton
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class LoginLayout : AnkoComponent<LoginFragment> {
    /**
     * Reading any of these before createView has run throws UninitializedPropertyAccessException;
     * each is assigned once per createView call.
     */
    lateinit var loginButton: Button
    lateinit var restorePasswordButton: MaterialButton
    lateinit var loginInputLayout: TextInputLayout
    lateinit var loginEditText: TextInputEditText
    lateinit var passwordInputLayout: TextInputLayout
    lateinit var passwordEditText: TextInputEditText
    lateinit var scroll: NestedScrollView
    lateinit var progressView: FrameLayout
    lateinit var versionView: TextView

    override fun createView(ui: AnkoContext<LoginFragment>): FrameLayout = with(ui) {
        frameLayout {

            imageView {

                imageResource = R.drawable.login_top_image

            }.lparams(width = wrapContent, height = wrapContent) {

                // START follows layout direction, so this image sits top-left in left-to-right
                // locales and top-right in right-to-left ones.
                gravity = Gravity.START or Gravity.TOP

            }

            imageView {

                imageResource = R.drawable.login_bottom_image

            }.lparams(width = wrapContent, height = wrapContent) {

                // A negative margin pushes the image 32 dp past the bottom edge, so the frame cuts
                // off its lower part; at density 2.0 that is -64 px.
                bottomMargin = -dip(32)

                gravity = Gravity.END or Gravity.BOTTOM

            }

            // Lets the root frame itself take focus in touch mode, so focus does not have to stay
            // in one of the text fields.
            isFocusableInTouchMode = true

            // Added after both images, so the form scrolls over them while they stay fixed behind
            // it.
            scroll = nestedScrollView {

                // fitsSystemWindows pads these views by the system window insets, keeping content
                // clear of the status and navigation bars.
                fitsSystemWindows = true

                verticalLayout {

                    fitsSystemWindows = true

                    imageView {

                        imageResource = R.drawable.ic_logo

                    }.lparams {

                        gravity = Gravity.CENTER_HORIZONTAL

                        bottomMargin = dip(36)
                        topMargin = dip(90)

                    }

                    loginInputLayout =
                        authorizationInputLayout {

                            id = R.id.authorizationLoginLoginInputLayout

                            hint = context.getString(R.string.login_login_edit_text_hint)

                            // Enabling error mode up front reserves room under the field, so
                            // showing an error later does not shift the views below.
                            isErrorEnabled = true

                            loginEditText = authorizationInputEditText {

                            }

                        }.lparams(width = matchParent, height = wrapContent) {

                            bottomMargin = dip(8)

                            rightMargin = dip(42)
                            leftMargin = dip(42)

                        }

                    passwordInputLayout =
                        authorizationInputLayout {

                            id = R.id.authorizationLoginPasswordInputLayout

                            hint = context.getString(R.string.login_password_edit_text_hint)

                            endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                            isErrorEnabled = true

                            passwordEditText = authorizationInputEditText {

                            }

                        }.lparams(width = matchParent, height = wrapContent) {

                            topMargin = dip(8)

                            rightMargin = dip(40)
                            leftMargin = dip(40)

                        }

                    // ankoView wraps the context in the accent text-button theme overlay before
                    // the MaterialButton is built, so that style applies from creation.
                    restorePasswordButton =
                        ankoView({ MaterialButton(it, null) }, theme = R.style.App_ThemeOverlay_Button_TextButton_Accent) {

                            textColor = context.getSecondaryTextColor()

                            setText(R.string.login_forgot_password_button)

                            // These settings override the overlay's text styling: 12 sp text, no
                            // letter spacing, default typeface.
                            textSize = 12f

                            letterSpacing = 0f

                            typeface = Typeface.DEFAULT

                        }.lparams(width = wrapContent, height = wrapContent) {

                            gravity = Gravity.END

                            rightMargin = dip(40)
                            leftMargin = dip(40)
                        }

                    loginButton = gradientButton {
                        id = R.id.authorizationLoginLoginButton
                        setText(R.string.login_button)

                    }.lparams(width = matchParent, height = dip(36)) {

                        topMargin = dip(24)
                        bottomMargin = dip(8)

                        rightMargin = dip(40)
                        leftMargin = dip(40)
                    }

                }.lparams(width = matchParent, height = wrapContent) {}

            }

            // Full-screen overlay drawn above the form; being clickable and focusable, it takes
            // touches and focus so the form beneath cannot be used while shown. No visibility is
            // set here, so it is visible once created.
            progressView = frameLayout {

                isFocusable = true
                isClickable = true

                progressBar {
                }.lparams(width = wrapContent, height = wrapContent) {

                    gravity = Gravity.CENTER
                }

            }.lparams(width = matchParent, height = matchParent)

            // Added last, so it draws above the progress overlay; its text is not set here.
            versionView = textView {

                textColor = context.getSecondaryTextColor()

                textSize = 12f

            }.lparams(width = wrapContent, height = wrapContent) {

                gravity = Gravity.START or Gravity.BOTTOM

                // Keep the text above the system navigation bar
                val navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the platform has no such dimension, which this
                // check turns into no extra margin.
                val navigationBarHeight =
                    if (navigationBarHeightId > 0) resources.getDimensionPixelSize(navigationBarHeightId) else 0

                // Example: at density 2.0 with a 96 px navigation bar, the margin is 16 + 96 = 112
                // px.
                bottomMargin = dip(8) + navigationBarHeight

                rightMargin = dip(40)
                leftMargin = dip(40)
            }
        }
    }
}

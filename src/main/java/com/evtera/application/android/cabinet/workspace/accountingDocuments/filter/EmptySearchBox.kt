/*
 * Builds a rounded search card with a search icon, a clearable text field and two overridable
 * slots, and publishes what the user types as a throttled stream. Each edit pushes the full text
 * into a BehaviorSubject, and changesText samples it at most once per 200 ms, drops the first
 * sampled value and delivers on the main thread. createView must run first, since it assigns root
 * and searchEditText that hideKeyboard relies on. Subclasses can override endView and bottomView
 * to place content beside the field and under the card.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.evtera.application.android.cabinet.core.getResourceTintList
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

open class EmptySearchBox(protected val isGrayStyle: Boolean) : AnkoComponent<Context> {

    /**
     * Seeded with an empty string so the subject always holds a current query before any typing.
     */
    internal val queryTextSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Only the latest value per 200 ms window passes: typing "a", "ab", "abc" inside one window
     * yields just "abc". skip(1) drops the first sampled value, which starts as the empty default.
     */
    val changesText: Observable<String> = queryTextSubject
        .hide()
        .throttleLast(200, TimeUnit.MILLISECONDS)
        .skip(1)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Null until createView finishes, then the outer vertical layout.
     */
    internal var root: LinearLayout? = null
    /**
     * Assigned inside createView; hideKeyboard checks isInitialized before touching it.
     */
    internal lateinit var searchEditText: ClearableEditText

    /**
     * Final, so subclasses change the layout only through endView and bottomView.
     */
    final override fun createView(ui: AnkoContext<Context>): View {
        val layout = ui.verticalLayout {
            id = View.generateViewId()
            _MaterialCardView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)).apply {
                // Gray style picks grey_f5 for the card, otherwise white; the corners use a 10 dp
                // radius with no elevation.
                setCardBackgroundColor(ContextCompat.getColor(context, if (isGrayStyle) R.color.grey_f5 else R.color.white))
                elevation = 0f
                radius = context.dip(10).toFloat()
                linearLayout {
                    horizontalPadding = this@linearLayout.context.dip(12)
                    gravity = Gravity.CENTER_VERTICAL
                    isFocusable = true
                    isFocusableInTouchMode = true
                    imageView {
                        imageTintList = getResourceTintList(R.color.grey)
                        imageResource = R.drawable.ic_search3
                    }.lparams(this@linearLayout.context.dip(24), this@linearLayout.context.dip(24))
                    searchEditText = ClearableEditText(
                        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), R.style.ClearableEditTextStyle),
                        null
                    ).apply {
                        textSize = 12f
                        setTextColor(getPrimaryTextColor().defaultColor)
                        setHintTextColor(getSecondaryTextColor().defaultColor)
                        setHint(R.string.accounting_search_hint)
                        imeOptions = EditorInfo.IME_ACTION_SEARCH
                        inputType = InputType.TYPE_CLASS_TEXT
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/* Empty */}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/* Empty */}
                            override fun afterTextChanged(s: Editable?) {
                                // Fires on every edit, including clearing the field, which sends
                                // an empty string.
                                queryTextSubject.onNext(s.toString())
                            }
                        })
                        setOnEditorActionListener { _, actionId, _ ->
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                // The keyboard is hidden before clearFocus because hideKeyboard
                                // does nothing once the field is no longer focused.
                                hideKeyboard()
                                clearFocus()
                                return@setOnEditorActionListener true
                            }
                            // Returning false for other actions leaves them to the default editor
                            // handling.
                            return@setOnEditorActionListener false
                        }
                        AnkoInternals.addView(this@linearLayout, this)
                    }.lparams(0, wrapContent, 1f) { marginStart = this@linearLayout.context.dip(6) }
                    // endView slot sits after the field at wrap-content size.
                    endView { gravity = Gravity.CENTER }.lparams(wrapContent, wrapContent)
                }.layoutParams = FrameLayout.LayoutParams(matchParent, context.dip(36))
            }.also { AnkoInternals.addView(this, it) }.lparams(matchParent, wrapContent) { bottomMargin = dip(10) }
            // bottomView slot spans the full width below the card.
            bottomView { }.lparams(matchParent, wrapContent)
        }
        root = layout
        return layout
    }

    // Adds an empty container below the search card; init is not applied.
    open fun _LinearLayout.bottomView(init: LinearLayout.() -> Unit): LinearLayout = linearLayout { }

    // Adds an empty container after the search field; init is not applied.
    open fun _LinearLayout.endView(init: LinearLayout.() -> Unit): LinearLayout = linearLayout { }

    fun hideKeyboard() {
        // A no-op before createView or when the field lacks focus.
        if (::searchEditText.isInitialized && searchEditText.isFocused) {
            val imm = searchEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
        }
    }
}

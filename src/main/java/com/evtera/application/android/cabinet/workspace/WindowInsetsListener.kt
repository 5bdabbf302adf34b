/*
 * Fits the workspace view to the system bars and the on-screen keyboard. Top padding follows the
 * system bar inset, while bottom padding and the bottom navigation follow keyboard visibility,
 * which is also emitted to the activity.
 */
package com.evtera.application.android.cabinet.workspace

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding

class WindowInsetsListener(
    private val activity: WorkspaceActivity
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, statusBarsInsets.top, 0, statusBarsInsets.bottom)

        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        activity.keyboardInvisibleSubject.onNext(isKeyboardVisible)
        val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The bottom padding set above is always replaced. With a keyboard inset of 800 and a bar
        // inset of 48, the bottom becomes 800, and it becomes 0 once the keyboard hides.
        if (isKeyboardVisible) {
            activity.workspaceLayout.bottomNavigationView.isGone = true
            view.updatePadding(bottom = keyboardInsets.bottom)
        } else {
            activity.workspaceLayout.bottomNavigationView.isGone = false
            view.updatePadding(bottom = 0)
        }

        return insets
    }
}

/*
 * Opens AuthenticatorActivity in a fresh, cleared task from a fragment, copying nothing from the
 * current intent. It then finishes the host activity and its affinity stack.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.content.Intent
import androidx.fragment.app.Fragment
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity

class FragmentErrorAction(
    private val fragment: Fragment,
) : ErrorAction {

    override fun toLaunchScreen() {
        // requireContext throws if the fragment is not attached.
        val intent = Intent(fragment.requireContext(), AuthenticatorActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.requireContext().startActivity(intent)
        fragment.activity?.finish()
        fragment.activity?.finishAffinity()
    }
}

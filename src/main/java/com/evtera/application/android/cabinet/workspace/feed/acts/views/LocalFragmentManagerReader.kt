/*
 * Supplies a fragment manager lookup that always returns null.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.fragment.app.FragmentManager

internal class LocalFragmentManagerReader : () -> FragmentManager? {

    override fun invoke(): FragmentManager? = null
}

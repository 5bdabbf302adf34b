package com.evtera.library.android.commons.anko.layouts

import android.view.View

/**
 * A view action that does nothing, for places that require a (View) -> Unit.
 */
public class ComponentViewAction : (View) -> Unit {
    public override fun invoke(view: View) {
        // Does nothing with the view
    }
}

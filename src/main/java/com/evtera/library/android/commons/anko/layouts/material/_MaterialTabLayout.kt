/*
 * A TabLayout subclass built from a Context alone that adds no behavior.
 */
package com.evtera.library.android.commons.anko.layouts.material

import android.content.Context
import com.google.android.material.tabs.TabLayout

public class _MaterialTabLayout(
    ctx: Context,
) : TabLayout(ctx)

package com.evtera.library.android.commons.anko.layouts.material

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

/**
 * The AttributeSet, null or not, is passed straight to MaterialToolbar.
 */
public class _MaterialToolbar(
    ctx: Context,
    attrs: AttributeSet?,
) : MaterialToolbar(ctx, attrs)

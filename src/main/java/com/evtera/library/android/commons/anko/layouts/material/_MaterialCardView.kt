package com.evtera.library.android.commons.anko.layouts.material

import android.content.Context
import com.google.android.material.card.MaterialCardView

/**
 * Adds nothing to MaterialCardView and takes only a context, so no XML attributes are applied.
 */
public class _MaterialCardView(
    ctx: Context,
) : MaterialCardView(ctx)

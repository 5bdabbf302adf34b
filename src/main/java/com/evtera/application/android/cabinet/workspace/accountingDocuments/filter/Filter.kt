/*
 * Base type for a filter that supplies a display title resolved through a Context.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.filter

import android.content.Context

abstract class Filter {
    abstract fun getTitle(context: Context): String
}

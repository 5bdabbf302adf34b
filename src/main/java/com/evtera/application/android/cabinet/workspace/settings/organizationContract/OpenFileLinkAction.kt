package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import com.evtera.cabinet1c.R
import org.jetbrains.anko.browse

// Opens the link of the invoice description text in a browser; nothing when the text holds none
internal fun openFileLinkAction(context: Context): () -> Unit = {
    val text = HtmlCompat.fromHtml(context.getString(R.string.contract_invoice_description_link), HtmlCompat.FROM_HTML_MODE_COMPACT)
    (text as? Spanned)?.getSpans(0, text.length, URLSpan::class.java)?.firstOrNull()?.let { context.browse(it.url) }
}

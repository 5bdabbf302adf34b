/*
 * Opens an email composer addressed to the responsible's email when invoked, using the activity as
 * context; if no app can handle it, nothing happens.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible

class EmailResponsibleAction(private val activity: OrganizationsActivity, private val responsible: Responsible) : Function0<Unit> {

    override fun invoke() {
        val context: Context = activity
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto, while the
        // recipient goes in EXTRA_EMAIL as an array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(responsible.email))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No email app is installed to handle the intent.
        }
    }
}

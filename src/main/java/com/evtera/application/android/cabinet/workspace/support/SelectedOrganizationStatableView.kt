/*
 * Switches between a content view and a locked-contract layout when an optional organization is
 * displayed. Both views come from providers that are called on every display, so either may be
 * absent. If either is null, nothing changes after the base handling. A missing or unlocked
 * contract shows the content view. A locked contract shows the locked layout, with a title and
 * button chosen by the processing and offer flags.
 */
package com.evtera.application.android.cabinet.workspace.support

import android.view.View
import androidx.core.text.HtmlCompat
import com.evtera.application.android.cabinet.core.browse
import com.evtera.application.android.cabinet.core.views.DefaultStateWithButtonLayout
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.cabinet1c.R
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

class SelectedOrganizationStatableView(
    val organizationLockedLayoutProvider: () -> DefaultStateWithButtonLayout?,
    val contentViewProvider: () -> View?,
    onDisplayAction: (Optional<Organization>) -> Unit = {}
) : ContentStatableView<Optional<Organization>>(
    onDisplayAction
) {
    override fun onDisplayContent(content: Optional<Organization>) {
        // The base handler runs first, even when the views below turn out to be unavailable.
        super.onDisplayContent(content)

        val lockedLayout = organizationLockedLayoutProvider.invoke()
        val contentView = contentViewProvider.invoke()
        val contractStatus = content.orNull()?.contract?.status
        // A missing organization, contract or status counts as not locked, so an empty Optional
        // shows the content view.
        val isOrganizationLocked = contractStatus?.isLocked ?: false
        val isOrganizationInProcessing = contractStatus?.inProcess ?: false
        val isOrganizationInOffer = content.orNull()?.contract?.isOffer ?: false

        if (lockedLayout == null || contentView == null) {
            return
        }

        val context = lockedLayout.view.context

        if (!isOrganizationLocked) {
            contentView.visibility = View.VISIBLE
            lockedLayout.view.visibility = View.GONE
        } else {
            lockedLayout.iconView.setImageResource(R.drawable.ic_contract_locked)
            // Locked cases: in process with an offer shows only the text, in process without an
            // offer adds a button that opens a URL, and anything else shows the terminated title.
            if (isOrganizationInProcessing) {
                if (isOrganizationInOffer) {
                    lockedLayout.titleView.setText(R.string.contract_status_in_process_offer)
                    lockedLayout.buttonView.visibility = View.GONE
                } else {
                    lockedLayout.titleView.setText(R.string.contract_status_in_process)
                    lockedLayout.buttonView.setText(R.string.contract_status_in_process_button)
                    lockedLayout.buttonView.setOnClickListener { view ->
                        view.context.browse(R.string.contract_status_in_process_button_url)
                    }
                    lockedLayout.buttonView.visibility = View.VISIBLE
                }
            } else {
                // The terminated title is parsed as HTML in legacy mode, so its markup becomes
                // styled text.
                val title = HtmlCompat.fromHtml(
                    context.getString(R.string.contract_status_terminated_title),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                lockedLayout.titleView.text = title
                lockedLayout.buttonView.visibility = View.GONE
            }

            contentView.visibility = View.GONE
            lockedLayout.view.visibility = View.VISIBLE
        }

    }
}

package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.optional.Optional
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * kind picks the branch. 0 expects target to be a SaleEditFragment; any other value expects a
 * ParticipantsAndAttachmentsActivity.
 */
class SaleEditActionHandler(

    private val target: Any,
    private val kind: Int

) : (Any) -> Unit {

    /**
     * The casts are lazy, so only the branch actually taken casts target and can throw.
     */
    private val fragment by lazy(LazyThreadSafetyMode.NONE) { target as SaleEditFragment }
    private val activity by lazy(LazyThreadSafetyMode.NONE) { target as ParticipantsAndAttachmentsActivity }

    override fun invoke(any: Any): Unit = when (kind) {



        // SaleEdit

        0 -> fragment.consigneeSubject.value
            ?.takeIf(Optional<AccountingDocumentsClientAutocomplete>::isPresent)
            ?.value
            ?.let {

                // Yields Unit through the elvis when no consignee is present, so the when stays
                // Unit-typed.
                with(SaleEditFragment) {
                    fragment.startActivity(
                        AccountingClientInfoActivity.getIntent(
                            fragment.requireContext(), AccountingDocumentsClientId(it.id)
                        )
                    )
                }
            } ?: Unit

        // ParticipantsAndAttachms

        else -> {

            // Here the argument must be a File, or the cast throws. The activity keeps its
            // DownloadService private, so the same DI binding is read here.
            activity.direct.instance<DownloadService>()
                .downloadFile((any as File), startPrinting = false)
                .subscribe()
            // Returns Unit explicitly because the subscribe result is not the return value.
            Unit
        }
    }
}

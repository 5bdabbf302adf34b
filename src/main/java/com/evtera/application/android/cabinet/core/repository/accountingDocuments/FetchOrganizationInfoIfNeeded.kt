package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Chooses between the cached organization and a remote fetch.
 */
internal class FetchOrganizationInfoIfNeeded(
  private val forceReload: Boolean,
  private val repository: AndroidAccountingDocumentsRepository,
  private val requested: Organization
) : Function<Optional<AccountingDocumentsOrganization>, SingleSource<out AccountingDocumentsOrganization>> {

  /**
   * With a forced reload, a failing request fails the whole Single even when a cached copy exists.
   * A fetched value is persisted before it is emitted.
   */
  override fun apply(
    item: Optional<AccountingDocumentsOrganization>
  ): SingleSource<out AccountingDocumentsOrganization> {
    // Use the cached organization unless it is missing or a reload is forced.
    return when {
      // Skips the network only for a copy with its accounts; the stored copy carries none.
      item.isPresent && !forceReload && item.get().accounts.isNotEmpty() -> Single.just(item.get())
      else -> repository.accountingDocumentsApi.getOrganizationInfo(ufaOrgId = requested.identity.value)
          .map(ApiOrganizationToDomain(requested = requested))
          .doOnSuccess(PersistAccountingOrganization(owner = repository))
    }
  }

}

/*
 * Resolves accounting info for one organization. It reads the stored copy by INN and converts it
 * to an Optional, then lets FetchOrganizationInfoIfNeeded choose between that copy and a network
 * fetch that is persisted on success.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * forceReload is passed through unchanged so that the fetch step can bypass the stored copy.
 */
internal class OrganizationInfoLookup(
  private val repository: AndroidAccountingDocumentsRepository,
  private val forceReload: Boolean
) : Function<Organization, SingleSource<out AccountingDocumentsOrganization>> {

  override fun apply(item: Organization): SingleSource<out AccountingDocumentsOrganization> {
    // A failed local lookup is treated as an empty cache.
    return repository.accountingOrganizationDao.getByInn(inn = item.inn)
        .map(OrganizationWithStoresToOptional)
        .onErrorReturnItem(Optional<AccountingDocumentsOrganization>())
        .flatMap(FetchOrganizationInfoIfNeeded(
            forceReload = forceReload,
            repository = repository,
            requested = item
        ))
  }

}

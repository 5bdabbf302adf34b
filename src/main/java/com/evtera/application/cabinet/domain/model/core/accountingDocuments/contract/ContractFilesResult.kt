/*
 * Reports a contract's file handling as two persistent lists: URIs kept apart as not uploaded, and
 * File objects as uploaded. Equality and hashing cover both lists by content.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract

import com.evtera.application.cabinet.domain.model.core.file.File
import java.net.URI
import kotlinx.collections.immutable.PersistentList

class ContractFilesResult(
  val notUploadedUris: PersistentList<URI>,
  val uploadedFiles: PersistentList<File>
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ContractFilesResult -> false
    // Persistent lists compare element by element in order, so two results with equal content are
    // equal even when they hold different list instances.
    notUploadedUris != other.notUploadedUris -> false
    uploadedFiles != other.uploadedFiles -> false
    else -> true
  }

  override fun hashCode(): Int {
    var result = notUploadedUris.hashCode()
    result = 31 * result + uploadedFiles.hashCode()
    return result
  }

  override fun toString(): String {
    return "ContractFilesResult(" +
      "notUploadedUris=$notUploadedUris, " +
      "uploadedFiles=$uploadedFiles" +
      ")"
  }

}

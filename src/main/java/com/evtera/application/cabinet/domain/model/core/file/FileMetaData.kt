/*
 * Groups an organization id, a file name, contract, document, form and guid strings, and an
 * optional local uri.
 */
package com.evtera.application.cabinet.domain.model.core.file

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.net.URI

data class FileMetaData(

        val organizationId: OrganizationId,

        val name: String,

        val contractId: String,

        val docId: String,

        val formId: String,

        val guid: String,

        val localUri: URI?
)

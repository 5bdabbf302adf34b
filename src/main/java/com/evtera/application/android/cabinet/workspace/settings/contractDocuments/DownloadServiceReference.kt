/*
 * Subclassing TypeReference keeps the DownloadService type readable at runtime for Kodein.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import org.kodein.type.TypeReference

class DownloadServiceReference : TypeReference<DownloadService>()

/*
 * Kodein type token for DownloadService, keeping the generic argument readable at runtime.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService

import org.kodein.type.TypeReference

class DownloadServiceType : TypeReference<DownloadService>()

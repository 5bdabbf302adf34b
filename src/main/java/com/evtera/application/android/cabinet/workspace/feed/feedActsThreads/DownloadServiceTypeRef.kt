/*
 * Captures the DownloadService type for Kodein so its generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService

import org.kodein.type.TypeReference

class DownloadServiceTypeRef : TypeReference<DownloadService>()

/*
 * Captures DocumentsScreen as a Kodein type token through TypeReference's superclass generic
 * argument.
 */
package com.evtera.application.android.cabinet.workspace.docs

import org.kodein.type.TypeReference

internal class DocumentsScreenTypeRef : TypeReference<DocumentsScreen>()

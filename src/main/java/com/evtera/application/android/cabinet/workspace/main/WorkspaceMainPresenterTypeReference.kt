/*
 * Kodein TypeReference subclass that captures WorkspaceMainPresenter as a type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import org.kodein.type.TypeReference

internal class WorkspaceMainPresenterTypeReference : TypeReference<WorkspaceMainPresenter>()

/*
 * Kodein TypeReference subclass that captures WorkspaceMainFragment as a type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import org.kodein.type.TypeReference

internal class WorkspaceMainFragmentTypeReference : TypeReference<WorkspaceMainFragment>()

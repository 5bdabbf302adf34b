/*
 * Captures the OrganizationsScreen type as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import org.kodein.type.TypeReference

class OrganizationsScreenType : TypeReference<OrganizationsScreen>()

/*
 * Captures the OrganizationsPresenter type as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import org.kodein.type.TypeReference

class OrganizationsPresenterType : TypeReference<OrganizationsPresenter>()

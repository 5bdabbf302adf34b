/*
 * Captures the ErrorHandler type as a Kodein TypeReference, keeping the generic type for
 * dependency lookup.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class OrganizationsActivityOrganizationsLambda1Instance1 : TypeReference<ErrorHandler>()

/*
 * Kodein type token for OrganizationRepository, kept at runtime because the argument sits in the
 * superclass signature.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1Lambda0InlinedInstanceDefault2 :
    TypeReference<OrganizationRepository>()

/*
 * Runtime Kodein type token for MessageService; the empty subclass lets its generic argument
 * survive erasure.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1Lambda0InlinedInstanceDefault1 :
    TypeReference<MessageService>()

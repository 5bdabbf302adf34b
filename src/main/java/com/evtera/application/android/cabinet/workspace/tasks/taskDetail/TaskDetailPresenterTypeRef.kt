/*
 * Subclasses Kodein's TypeReference so that TaskDetailPresenter's type survives as a runtime
 * token.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import org.kodein.type.TypeReference

class TaskDetailPresenterTypeRef : TypeReference<TaskDetailPresenter>()

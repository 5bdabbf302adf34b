/*
 * Lets an interactor that takes Unit be called with no argument by passing Unit for it.
 */
package com.evtera.library.commons.architecture.mvp.interactor

fun <Result> Interactor<in Unit, out Result>.execute(): Result = execute(Unit)

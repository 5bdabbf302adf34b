/*
 * Defines a use case that turns one argument into one result.
 */
package com.evtera.library.commons.architecture.mvp.interactor

interface Interactor<Argument, Result> {

    fun execute(argument: Argument): Result

}

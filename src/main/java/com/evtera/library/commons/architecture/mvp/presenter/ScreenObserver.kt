/*
 * Two-call lifecycle contract that attaches an observer and then detaches it.
 */
package com.evtera.library.commons.architecture.mvp.presenter

interface ScreenObserver {

    fun subscribe()

    fun unsubscribe()

}

/*
 * Declares prepare, checkUpdate and release operations for handling app updates.
 */
package com.evtera.application.android.cabinet.update

interface UpdateManager {

    fun prepare()

    fun checkUpdate()

    fun release()

}

// Stands in for Anko's logging (org.jetbrains.anko:anko-commons): AnkoLogger, info and debug.
package org.jetbrains.anko

import android.util.Log

/** Logs through android.util.Log under [loggerTag], the class's simple name by default. */
interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.let { if (it.length <= 23) it else it.substring(0, 23) }
}

fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    log(Log.INFO, message, thr)
}

fun AnkoLogger.debug(message: Any?, thr: Throwable? = null) {
    log(Log.DEBUG, message, thr)
}

private fun AnkoLogger.log(priority: Int, message: Any?, thr: Throwable?) {
    val tag = loggerTag
    if (!Log.isLoggable(tag, priority)) return
    val text = message?.toString() ?: "null"
    Log.println(priority, tag, if (thr == null) text else text + "\n" + Log.getStackTraceString(thr))
}

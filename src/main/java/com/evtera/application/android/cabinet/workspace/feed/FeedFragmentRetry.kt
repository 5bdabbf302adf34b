package com.evtera.application.android.cabinet.workspace.feed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Вызывает [block] до 5 раз с паузой в секунду после каждого пустого результата,
 * пока он не вернет не-null значение
 */
internal suspend fun <T> retry(block: suspend () -> T?): T? = coroutineScope {
    repeat(5) {
        val result = block()
        if (result != null) return@coroutineScope result
        // Also runs after the fifth empty result, so total failure takes about five seconds.
        delay(1000)
    }
    null
}

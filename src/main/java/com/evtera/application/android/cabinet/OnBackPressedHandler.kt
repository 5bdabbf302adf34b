package com.evtera.application.android.cabinet

/**
 * Обработчик возврата назад в фрагментах.
 */
interface OnBackPressedHandler {
    fun onBackPressed(): Boolean
}

package com.evtera.application.android.cabinet.di

import android.util.Patterns
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.library.commons.nullIfEmpty
import java.util.regex.Matcher
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Looks up the bound CabinetDatabase each time this binding is invoked.
 */
val feedFileJoinDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().feedFileJoinDao()

// Takes the display name written before an e-mail address, else the address itself, else the trimmed input.
val displayNameFromAddress : (String) -> String = l@{
    val trim: String = it.trim()
    val matcher: Matcher = Patterns.EMAIL_ADDRESS.matcher(trim)
    // Only the first address found in the text is used.
    val email: String? = if (matcher.find()) matcher.group() else null

    // Keeps letters and spaces only, so quotes and angle brackets around the name drop out.
    val prefix = email?.let { trim.substringBefore(it) }?.filter {
        it.isLetter() || it.isWhitespace()
    }?.trim()?.nullIfEmpty()

    return@l prefix ?: email ?: trim

}

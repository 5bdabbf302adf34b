/*
 * Converts the nullable BankIcon to lowercase text and back. Both directions accept and return
 * null, so a missing icon is stored as SQL NULL and read back as null.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.BankIcon

object BankIconConverter {

    @TypeConverter
    @JvmStatic
    fun fromBankIcon(icon: BankIcon?): String? {
        // Each constant maps to its name in lowercase, for example RAIFFEISENBANK to
        // "raiffeisenbank". The explicit null branch keeps the when exhaustive without an else.
        return when (icon) {
            BankIcon.SBERBANK -> "sberbank"
            BankIcon.OTKRITIE -> "otkritie"
            BankIcon.LOCKO -> "locko"
            BankIcon.RAIFFEISENBANK -> "raiffeisenbank"
            BankIcon.TINKOFF -> "tinkoff"
            BankIcon.DELO -> "delo"
            BankIcon.BCS -> "bcs"
            BankIcon.VTB -> "vtb"
            BankIcon.MODULBANK -> "modulbank"
            BankIcon.TOCHKA -> "tochka"
            BankIcon.URALSIB -> "uralsib"
            BankIcon.ALPHA -> "alpha"
            null -> null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toBankIcon(icon: String?): BankIcon? {
        // The text "other" reads as null, the same as NULL, but the writer never emits it, so a
        // row holding "other" that is saved again stores NULL instead. Any other unlisted text,
        // including a differently cased name such as "VTB", throws IllegalArgumentException during
        // the read.
        return when (icon) {
            "sberbank" -> BankIcon.SBERBANK
            "otkritie" -> BankIcon.OTKRITIE
            "locko" -> BankIcon.LOCKO
            "raiffeisenbank" -> BankIcon.RAIFFEISENBANK
            "tinkoff" -> BankIcon.TINKOFF
            "delo" -> BankIcon.DELO
            "bcs" -> BankIcon.BCS
            "vtb" -> BankIcon.VTB
            "modulbank" -> BankIcon.MODULBANK
            "tochka" -> BankIcon.TOCHKA
            "uralsib" -> BankIcon.URALSIB
            "alpha" -> BankIcon.ALPHA
            "other", null -> null
            else -> throw IllegalArgumentException("Unknown bank icon $icon")
        }
    }
}

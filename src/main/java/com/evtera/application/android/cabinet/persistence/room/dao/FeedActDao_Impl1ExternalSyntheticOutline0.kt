package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

object FeedActDao_Impl1ExternalSyntheticOutline0 {
  // Binds the author's name and the author's type as its enum name.
  @JvmStatic
  fun bindAuthor(author: FeedAuthor, statement: SupportSQLiteStatement,
      nameIndex: Int, impl: FeedActDao_Impl, typeIndex: Int) {
      statement.bindString(nameIndex, author.name)
      val type = author.type
      // Maps by ordinal, not by name, so reordering the author type enum changes what is stored;
      // any ordinal above 2 throws.
      val typeName = when (type.ordinal) {
        0 -> "USER"
        1 -> "AGENT"
        2 -> "STRING"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type)
      }
      statement.bindString(typeIndex, typeName)
  }

}

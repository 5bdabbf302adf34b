/*
 * Declares the ChatDao implementation class with an empty body.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
}

/*
 * Implements FileJoinDao with an empty body, adding no fields or methods.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileJoinDao_Impl implements FileJoinDao {

}

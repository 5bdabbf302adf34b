/*
 * Declares MessageTypeConverter as a class with no body or members.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

class MessageTypeConverter

/*
 * Checks how CabinetContracts chooses server URLs and finds link markup in text. The system
 * property overrides the API URL, and two regexes pull topic and user ids out of message text.
 */
package com.evtera.application.android.cabinet.persistence.api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CabinetContractsTest {

    @After
    fun clearProperty() {
        System.clearProperty(CabinetContracts.API_URL_PROPERTY)
    }

    @Test
    fun propertyReplacesServerApi() {
        // This is read before the property is set, so it shows the built-in DEV URL.
        assertEquals("https://app-dev.example/api/", CabinetContracts.Server.DEV.api.toString())
        System.setProperty(CabinetContracts.API_URL_PROPERTY, "http://127.0.0.1:8080/api/")
        // The override applies to PROD too, and it also reaches file URIs, which add file/ and the
        // id.
        assertEquals("http://127.0.0.1:8080/api/", CabinetContracts.Server.PROD.api.toString())
        assertEquals(
            "http://127.0.0.1:8080/api/file/abc",
            CabinetContracts.createFileUri(CabinetContracts.Server.PROD, "abc").toString()
        )
    }

    @Test
    fun linkRegexesFindTopicAndUserIds() {
        val text = "см. <#topic-1> и <@user-2>, <@here>"
        // The topic id sits in group 2 of the match.
        assertEquals("topic-1", CabinetContracts.topicLinkRegex.find(text)!!.groupValues[2])
        val users = CabinetContracts.participantLinkRegex.findAll(text)
            .mapNotNull { if (it.groups[3] != null) it.groupValues[4] else null }.toList()
        assertEquals(listOf("user-2"), users)
    }
}

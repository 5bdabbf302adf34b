/*
 * Checks the JSON date serializers and the feed topic code serializer on bare JSON values.
 * HttpDateSerializer reads a timestamp with an offset, a timestamp without one, and a bare day.
 * The nullable form maps null and blank strings to null, and topic codes decode from their display
 * names, falling back to CUSTOM.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.enums.FeedTopicCode
import com.evtera.application.android.cabinet.persistence.api.serializers.FeedTopicCodeSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HttpDateSerializerTest {

    @Test
    fun readsZonedTimestampThenGmtTimestampThenDay() {
        // The +03:00 offset is applied, so 10:15:30 local time is 07:15:30 UTC.
        assertEquals(1709622930000, Json.decodeFromString(HttpDateSerializer, "\"2024-03-05T10:15:30+03:00\"").time)
        // Without an offset the time is read as GMT, which lands three hours (10800000 ms) after
        // the zoned value above.
        assertEquals(1709633730000, Json.decodeFromString(HttpDateSerializer, "\"2024-03-05T10:15:30\"").time)
        // A bare day is read as midnight GMT, 7h15m30s before the first value.
        assertEquals(1709596800000, Json.decodeFromString(HttpDateSerializer, "\"2024-03-05\"").time)
    }

    @Test
    fun writesWhatItReads() {
        val date = Date(1709622930000)
        // Encoding must produce a form the decoder accepts and return the same instant.
        assertEquals(date, Json.decodeFromString(HttpDateSerializer, Json.encodeToString(HttpDateSerializer, date)))
    }

    @Test
    fun nullableReadsNullAndBlankAsNull() {
        assertNull(Json.decodeFromString(NullableHttpDateSerializer, "null"))
        // A string holding only a space counts as blank.
        assertNull(Json.decodeFromString(NullableHttpDateSerializer, "\" \""))
        assertEquals("null", Json.encodeToString(NullableHttpDateSerializer, null))
    }

    @Test
    fun topicCodeFallsBackToCustom() {
        assertEquals(FeedTopicCode.FINANCE, Json.decodeFromString(FeedTopicCodeSerializer, "\"Финансы\""))
        // A name with no matching constant becomes CUSTOM instead of failing.
        assertEquals(FeedTopicCode.CUSTOM, Json.decodeFromString(FeedTopicCodeSerializer, "\"Прочее\""))
    }
}

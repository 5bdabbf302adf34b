/*
 * Orders participants by name with compareValues, where a null name sorts before any non-null one
 * and others use natural order.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant

import java.util.Comparator

import kotlin.comparisons.compareValues

private class ParticipantNameComparator : Comparator<Participant> {
    override fun compare(a: Participant, b: Participant): Int =
        compareValues(a.name, b.name)
}

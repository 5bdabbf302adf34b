package com.evtera.application.android.cabinet.persistence.room.dao

class FeedActDao_ImplFetchFeedSourceRelationship(
  val dao: FeedActDao_Impl
) : Function1<Any, Unit> {
  /**
   * Passes the map to the feedMoved source fetch; a non-HashMap argument throws
   * ClassCastException.
   */
  override fun invoke(param: Any) {
    dao.__fetchRelationshipfeedMovedAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityFeedFeedSource(param as HashMap<*, *>)
  }
}

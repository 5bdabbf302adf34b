package com.evtera.application.android.cabinet.persistence.room.dao

class FeedActDao_ImplFetchFileRelationship1(
  val dao: FeedActDao_Impl
) : Function1<Any, Unit> {
  /**
   * Passes the map to the unsuffixed file fetch; a non-HashMap argument throws ClassCastException.
   */
  override fun invoke(param: Any) {
    dao.__fetchRelationshipfileAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityFileFile(param as HashMap<*, *>)
  }
}

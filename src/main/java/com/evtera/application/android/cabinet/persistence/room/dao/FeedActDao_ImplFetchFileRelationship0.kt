package com.evtera.application.android.cabinet.persistence.room.dao

class FeedActDao_ImplFetchFileRelationship0(
  val dao: FeedActDao_Impl
) : Function1<Any, Unit> {
  /**
   * The argument must be a HashMap; any other type throws ClassCastException before the dao is
   * called.
   */
  override fun invoke(param: Any) {
    dao.__fetchRelationshipfileAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityFileFile_1(param as HashMap<*, *>)
  }
}

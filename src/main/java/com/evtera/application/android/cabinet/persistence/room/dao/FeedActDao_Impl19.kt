package com.evtera.application.android.cabinet.persistence.room.dao

import com.evtera.application.android.cabinet.persistence.room.converters.MessageSendStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus

import java.util.concurrent.Callable

/**
 * Updates one act's send status inside its own transaction; the Callable always returns null.
 */
class FeedActDao_Impl19(
  val dao: FeedActDao_Impl,
  val sendStatus: MessageSendStatus,
  val feedId: String
) : Callable<Any?> {
  override fun call(): Any? {
    val sharedStatement = this.dao.__preparedStmtOfUpdateSendStatus
    val fetchedRoomDatabase = this.dao.__db
    // The shared statement must go back to the pool even if the update throws; the outer finally
    // does this.
    val fetchedStatement = sharedStatement.acquire()
    fetchedStatement.run {
        bindString(1,MessageSendStatusConverter.fromMessageSendStatus(sendStatus));
        bindString(2,feedId );
    }
    try {
      // Without setTransactionSuccessful, endTransaction rolls the update back.
      fetchedRoomDatabase.beginTransaction()
      try {
        fetchedStatement.executeUpdateDelete()
        fetchedRoomDatabase.setTransactionSuccessful()
      } finally {
        fetchedRoomDatabase.endTransaction()
      }
    } finally {
      sharedStatement.release(fetchedStatement)
    }
    return null
  }
}

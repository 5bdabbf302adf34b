/*
 * Forwards each Pusher connection state change into the emitter behind the shared connection
 * stream, logging the transition. Connection errors are only logged and never emitted, so they
 * neither end nor fail that stream.
 */
package com.evtera.application.android.cabinet.core.services

import android.util.Log

import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange

import io.reactivex.rxjava3.core.ObservableEmitter

internal class ConnectPusherEventListener(private val emitter: ObservableEmitter<ConnectionStateChange>) :
	ConnectionEventListener {

	override fun onConnectionStateChange(change: ConnectionStateChange) {
		Log.d("Event_AndroidSynchronizationService", "StateChange ${change.previousState} -> ${change.currentState}")
		emitter.onNext(change)
	}

	override fun onError(message: String?, code: String?, e: Exception?) {
		Log.d("Error_AndroidSynchronization_Service", "Error: $message, $code, $e")
	}
}

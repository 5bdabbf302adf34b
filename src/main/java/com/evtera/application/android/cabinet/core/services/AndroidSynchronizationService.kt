/*
 * Turns Pusher real-time events into RxJava streams of domain objects. One shared connection
 * stream drives everything. Each public method passes a private channel name and an event name to
 * subscribe, which waits for a CONNECTED state, binds a listener and emits the event's "data"
 * payload as JSON. The method then decodes that payload into a response type with the injected
 * Json and maps it to a domain model, passing server or the organization id where a mapper needs
 * them. Subscription work for every stream is scheduled on one dedicated single-thread scheduler.
 */
package com.evtera.application.android.cabinet.core.services

import android.util.Log

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.Organization as OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedHistory
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThreadUpdate as FeedThreadUpdateDto
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedState as FeedStateDto
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedThreadState as FeedThreadStateDto
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationUser
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.SynchronizationService
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class AndroidSynchronizationService(
	private val pusher: Pusher,
	private val json: Json,
	private val server: CabinetContracts.Server
) : SynchronizationService {

	/**
	 * Wraps a single-thread executor, so binding and unbinding for all streams happen one after
	 * another on the same thread rather than racing.
	 */
	private val pusherScheduler = run {
		val service = Executors.newSingleThreadExecutor()
		Schedulers.from(service)
	}

	// One shared connection; late subscribers receive the latest state change
	private val connectPusher: Observable<ConnectionStateChange> = Observable
		.create<ConnectionStateChange> { emitter ->
			val connectPusherEventListener = ConnectPusherEventListener(emitter)
			// Runs only when the first observer subscribes, because of autoConnect below. The
			// listener pushes every state change into this emitter.
			pusher.connect(connectPusherEventListener)
			// Disconnects the Pusher client when this upstream subscription is cancelled.
			emitter.setCancellable {
				pusher.disconnect()
			}
		}.replay(1).autoConnect()

	/**
	 * Emits true only for CONNECTED; CONNECTING, DISCONNECTED and other states map to false. A new
	 * observer first gets the replayed latest change.
	 */
	override fun connectPusherState(): Observable<Boolean> {
		return connectPusher.map { it.currentState == ConnectionState.CONNECTED }
	}

	/**
	 * The users channel is keyed by organization id alone; the false flag and server are passed
	 * through to the mapper unchanged.
	 */
	override fun usersChanges(organizationId: OrganizationId) =
		subscribe("private-users.${organizationId.value}", "App\\Events\\UserUpdated")
			.map { json.decodeFromJsonElement<OrganizationUser>(it) }
			.map { it.mapToDomain(false, server) }
			.subscribeOn(pusherScheduler)

	override fun organizationsChanges(organizationId: OrganizationId) =
		subscribe(
			"private-organizations.${organizationId.value}",
			"App\\Events\\OrganizationUpdated"
		)
			.map { json.decodeFromJsonElement<OrganizationApi>(it) }
			.map { it.mapToDomain() }
			.subscribeOn(pusherScheduler)

	/**
	 * Uses the same channel as organizationsChanges but listens for a different event. Each call
	 * binds its own listener, and both decode into the same organization response type.
	 */
	override fun organizationContractStatusChanges(organizationId: OrganizationId) =
		subscribe(
			"private-organizations.${organizationId.value}",
			"App\\Events\\ContractStatusUpdated"
		)
			.map { json.decodeFromJsonElement<OrganizationApi>(it) }
			.map { it.mapToDomain() }
			.subscribeOn(pusherScheduler)

	override fun agentsChanges(organizationId: OrganizationId) =
		subscribe("private-agents.${organizationId.value}", "App\\Events\\AgentUpdated")
			.map { json.decodeFromJsonElement<FeedAgent>(it) }
			.map { it.mapToDomain(server, organizationId) }
			.subscribeOn(pusherScheduler)

	/**
	 * The channel name puts the user id before the organization value: userId "u1" with a value
	 * that prints as 42 gives "private-feed.u1.42". The feed state, topic and thread-state streams
	 * below share this channel.
	 */
	override fun feedActsChanges(organizationId: OrganizationId, userId: String) =
		subscribe("private-feed.${userId}.${organizationId.value}", "App\\Events\\FeedUpdated")
			.map { json.decodeFromJsonElement<FeedHistory>(it) }
			.map { it.mapToDomain(organizationId, server) }
			.subscribeOn(pusherScheduler)

	/**
	 * Only topic is required; every nullable DTO field stays null in the domain object instead of
	 * getting a default.
	 */
	override fun feedStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedState> {
		val privateChannelName = "private-feed.${userId}.${organizationId.value}"
		val eventName = "App\\Events\\FeedUnreadStateUpdated"
		return subscribe(privateChannelName, eventName)
			.map { json.decodeFromJsonElement<FeedStateDto>(it) }
			.map { feedState ->
				FeedState(
					type = feedState.type?.mapToDomain(),
					topicId = FeedTopicId(feedState.topic.id),
					last = feedState.last?.mapToDomain(),
					client = feedState.client?.mapToDomain(),
					outsourcer = feedState.outsourcer?.mapToDomain(),
					threads = feedState.threads?.map { it.mapToDomain(organizationId, server) }
				)
			}
			.subscribeOn(pusherScheduler)
	}

	/**
	 * Decoding into Unit drops the payload, so this stream only signals that a topic changed.
	 */
	override fun feedTopicsChanges(organizationId: OrganizationId, userId: String): Observable<Unit> {
		val privateChannelName = "private-feed.${userId}.${organizationId.value}"
		val eventName = "App\\Events\\FeedTopicUpdated"
		return subscribe(privateChannelName, eventName)
			.map { json.decodeFromJsonElement<Unit>(it) }
			.subscribeOn(pusherScheduler)
	}

	/**
	 * The channel is keyed only by organization. Each event carries a list, and each element
	 * becomes one FeedThreadUpdate in the same order.
	 */
	override fun feedThreadChanges(organizationId: OrganizationId, userId: String): Observable<List<FeedThreadUpdate>> {
		return subscribe("private-thread.${organizationId.value}", "App\\Events\\ThreadUpdated")
			.map { json.decodeFromJsonElement<List<FeedThreadUpdateDto>>(it) }
			.map { feedThreadUpdates ->
				feedThreadUpdates.map { feedThreadUpdate ->
					FeedThreadUpdate(
						organizationId = OrganizationId(feedThreadUpdate.organizationId),
						feedTopicId = FeedTopicId(feedThreadUpdate.topicId),
						feedThreadId = FeedThreadId(feedThreadUpdate.id),
						feedActId = FeedActId(feedThreadUpdate.actId),
						archived = feedThreadUpdate.archived,
						closed = feedThreadUpdate.closed,
						name = feedThreadUpdate.name
					)
				}
			}
			.subscribeOn(pusherScheduler)
	}

	/**
	 * Unlike feedStateChanges, last is mapped with server here.
	 */
	override fun feedThreadStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedThreadState> {
		val privateChannelName = "private-feed.${userId}.${organizationId.value}"
		val eventName = "App\\Events\\FeedThreadUnreadStateUpdated"
		return subscribe(privateChannelName, eventName)
			.map { json.decodeFromJsonElement<FeedThreadStateDto>(it) }
			.map { feedThreadStateDto ->
				FeedThreadState(
					type = feedThreadStateDto.type?.mapToDomain(),
					topicId = FeedTopicId(feedThreadStateDto.topic.id),
					threadId = FeedThreadId(feedThreadStateDto.thread),
					client = feedThreadStateDto.client?.mapToDomain(),
					outsourcer = feedThreadStateDto.outsourcer?.mapToDomain(),
					last = feedThreadStateDto.last?.mapToDomain(server)
				)
			}
			.subscribeOn(pusherScheduler)
	}

	/**
	 * switchMap reacts to every connection state change. It disposes the previous inner
	 * observable, which unbinds its listener, and binds a fresh one only when the new state is
	 * CONNECTED. After a reconnect the listener is therefore bound again and never bound twice.
	 */
	private fun subscribe(channelName: String, eventName: String): Observable<JsonElement> {
		return connectPusher.switchMap { state ->
			if (state.currentState == ConnectionState.CONNECTED) {
				Observable.create<JsonElement> { emitter ->
					val privateChannelEventListener = object : PrivateChannelEventListener {
						// Errors the inner observable. switchMap passes this on, which ends the
						// whole stream for its subscriber.
						override fun onAuthenticationFailure(message: String?, e: Exception) {
							Log.d("Event_$TAG", "Channel($channelName) AuthenticationFailure: $message")
							emitter.onError(e)
						}

						override fun onEvent(event: PusherEvent) {
							Log.d("Event_$TAG", "Event($eventName): $event")
							// Expects event data to parse as a JSON object that holds a "data" key
							// whenever "error" is absent or null. Other shapes throw inside this
							// callback.
							val jsonObject = json.decodeFromString<JsonElement>(event.data) as JsonObject
							// Events carrying a non-null "error" field are skipped
							if (jsonObject.containsKey("error").not() || jsonObject["error"] == JsonNull) {
								// Only the "data" member is emitted: {"error":null,"data":{...}}
								// passes the object under data on, and {"error":"x",...} emits
								// nothing.
								emitter.onNext(jsonObject["data"]!!)
							}
						}

						override fun onSubscriptionSucceeded(channelName: String) {
							Log.d("Event_$TAG", "Channel($channelName) SubscriptionSucceeded")
						}

						override fun onError(message: String?, e: Exception?) {
							super.onError(message, e)
							Log.d("Event_$TAG", "Channel($channelName) Error: $message")
						}
					}
					// Reuses a channel that is already subscribed. Several streams on the same
					// channel then share one Pusher subscription and differ only by the event they
					// bind.
					val privateChannel = pusher.getPrivateChannel(channelName) ?: pusher.subscribePrivate(channelName)
					Log.d("Event_$TAG", "Channel $channelName bind")
					privateChannel.bind(eventName, privateChannelEventListener)
					emitter.setCancellable {
						Log.d("Event_$TAG", "Channel $channelName unbind")
						// Removes only this listener; the channel itself stays subscribed.
						privateChannel.unbind(eventName, privateChannelEventListener)
					}
				}
			} else {
				// Completes at once, so the stream stays silent until a later change reports
				// CONNECTED.
				Observable.empty<JsonElement>()
			}
		}.subscribeOn(pusherScheduler)
	}

	companion object {
		private const val TAG = "AndroidSynchronizationService"
	}
}

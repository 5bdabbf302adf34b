/*
 * Only stores the given NotificationService as its public context property.
 */
package com.evtera.application.android.cabinet.notification

class NotificationFactory(val context : NotificationService)

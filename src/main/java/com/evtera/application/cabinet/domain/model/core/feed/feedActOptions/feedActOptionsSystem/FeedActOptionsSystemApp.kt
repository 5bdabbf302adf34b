/*
 * Describes an app event with an action state, number, type and configuration string, all
 * required, as a value compared on every field.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

class FeedActOptionsSystemApp(
    val action: FeedActOptionsSystemAppState,
    val num: Int,
    val type: FeedActOptionsSystemAppType,
    val conf: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActOptionsSystemApp) return false
        if (action != other.action) return false
        if (num != other.num) return false
        if (type != other.type) return false
        if (conf != other.conf) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        // num is added as is because an Int's hash is its own value: an action hashing to 2 with
        // num 7 gives 31 * 2 + 7 = 69.
        result = 31 * result + num
        result = 31 * result + type.hashCode()
        result = 31 * result + conf.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedActOptionsSystemApp(action=$action, num=$num, type=$type, conf=$conf)"
    }
}

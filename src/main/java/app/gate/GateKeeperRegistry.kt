/*
 * Keeps gate keeper flags per app id in nested concurrent maps: putGateKeepers replaces an app's
 * whole set, and getGateKeepers returns a new list copied from it, or null if that app was never
 * stored.
 */
package app.gate

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry internal constructor() {
    private val appGateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gkList = appGateKeepers[appId] ?: return null
        val result = ArrayList<GateKeeper>(gkList.size)
        gkList.forEach { (_, gk) ->
            result.add(gk)
        }
        return result
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            // Entries with the same name overwrite earlier ones, so the last duplicate is kept.
            map[it.name] = it
        }
        appGateKeepers[appId] = map
    }
}

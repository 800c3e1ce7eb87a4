/*
 * Caches gatekeeper flags per app id in thread-safe maps.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperStore {
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app id never stored and an empty list for one stored with no flags. The
     * order follows the map, not the original list.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = cache[appId] ?: return null
        return gateKeepers.entries.map {
            it.value
        }
    }

    /**
     * Builds a new map and swaps it in whole, so readers never see a half-filled set. With
     * duplicate names, the last entry wins.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            gateKeepers[it.name] = it
        }
        cache[appId] = gateKeepers
    }
}

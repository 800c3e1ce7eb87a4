/*
 * Named boolean flag; GateKeeperStore keys these by name within each app id.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)

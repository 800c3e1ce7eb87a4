/*
 * Single-method callback for asking a host to refresh.
 */
package app.community.rows

interface RefreshListener{
    fun onRefreshRequested()
}

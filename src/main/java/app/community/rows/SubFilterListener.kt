/*
 * Callback reporting which community sub-filter was chosen and its position.
 */
package app.community.rows

import app.engine.database.tools.CommunitySubFilterEntity

interface SubFilterListener {
    fun onSubFilterSelected(community: CommunitySubFilterEntity, selectedPosition: Int)
}

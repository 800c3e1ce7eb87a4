/*
 * Holds one ad slot's index, unit, type, switch and style settings, plus a mutable flag for
 * whether it has been added to a list.
 */
package ads

data class AdModel(
    val adIndex: Int,
    val adUnit: String,
    val adType: String,
    val adUnitSwitch: Boolean,
    val adStyleType: Int,
    var isAdAddedInList: Boolean
) {
    override fun toString(): String {
        return "TAPAdModel(adIndex=$adIndex, adUnit=$adUnit, adType=$adType, adUnitSwitch=$adUnitSwitch, adStyleType=$adStyleType, isAdAddedInList=$isAdAddedInList)"
    }
}

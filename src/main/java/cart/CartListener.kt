package cart

/**
 * Told how getting the user's shop id goes: onStart when the shop has none yet (the caller then
 * creates one), onSuccess once it is stored, onFailure when it can't be had.
 */
interface CartListener {
    fun onStart()
    fun onSuccess()
    fun onFailure()
}

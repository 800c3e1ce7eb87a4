/*
 * Callback interface with separate hooks for an action's start, success and failure.
 */
package app.cart

interface ActionCallback {
  fun onStart()
  fun onSuccess()
  fun onFailure()
}

/*
 * Builds view models for a provider and attaches a saved-state handle to each when a registry is
 * available. The owner constructor copies the owner's savedStateRegistry, lifecycle and default
 * arguments into b, c and d. The no-argument constructor leaves them null, so only the
 * extras-based a path can create models. Both creation paths end in the abstract e, which
 * subclasses implement.
 */
package androidx.lifecycle

import android.os.Bundle

abstract class a_2 : o0_2.d_2, o0_2.b_2 {
    var b: androidx.savedstate.a_2? = null
    var c: i_2? = null
    var d: Bundle? = null

    constructor()

    constructor(owner: r2.d_2, defaultArgs: Bundle?) {
        b = owner.savedStateRegistry
        c = owner.lifecycle
        d = defaultArgs
    }

    override fun <T : l0_2> a(modelClass: Class<T>, extras: x1.a_2): T {
        // A missing key counts as misuse of the provider and throws at once.
        val key = extras.a(o0_2.c_2.d) ?: throw IllegalStateException(
            "VIEW_MODEL_KEY must always be provided by " +
                    "ViewModelProvider"
        )
        // With a registry, the handle is built through d from the stored registry and lifecycle;
        // otherwise it is derived from the extras alone.
        return if (b != null) d(
            key,
            modelClass
        ) else e(key, modelClass, e0_2.b(extras))
    }

    override fun <T : l0_2> b(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        if (c == null) {
            throw UnsupportedOperationException(
                "AbstractSavedStateViewModelFactory constructed with empty constructor supports only " +
                        "calls to create(modelClass: Class<T>, extras: CreationExtras)."
            )
        }
        // The canonical name serves as the handle key.
        return d(canonicalName, modelClass)
    }

    override fun c(viewModel: l0_2) {
        val registry = b
        if (registry != null) {
            val lifecycle = c
            LegacySavedStateHandleController.a(viewModel, registry, lifecycle!!)
        }
    }

    // Creates the view model with a saved-state handle and tags it with the handle's controller.
    fun <T : l0_2> d(key: String, modelClass: Class<T>): T {
        val registry = b
        val lifecycle = c
        val controller =
            LegacySavedStateHandleController.b(registry!!, lifecycle!!, key, d)
        val viewmodel = e(key, modelClass, controller.c())
        viewmodel.g("androidx.lifecycle.savedstate.vm.tag", controller)
        return viewmodel
    }

    abstract fun <T : l0_2> e(key: String, modelClass: Class<T>, handle: d0_2): T
}

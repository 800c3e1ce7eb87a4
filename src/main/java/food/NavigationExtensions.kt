package food

import android.os.Bundle
import androidx.navigation.NavController

// Navigates only if the current destination defines an action with the given id,
// avoiding the IllegalArgumentException thrown for unknown actions.
fun NavController.navigateIfDestinationExists(destinationId: Int, args: Bundle?) {
    val currentDestination = this.currentDestination
    // A null current destination, as with an empty back stack, also skips navigation with no
    // signal.
    if (currentDestination?.getAction(destinationId) != null) {
        this.navigate(destinationId, args)
    }
}

package testing

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * ViewAnimator runs its own code, as on Android: the child shown is the one that its
 * mWhichChild names, so TextSwitcher.setText fills the next child and then shows that child.
 */
@Implements(ViewAnimator::class)
class ViewAnimatorShadow : ShadowViewGroup()

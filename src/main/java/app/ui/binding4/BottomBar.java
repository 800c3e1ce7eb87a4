package app.ui.binding4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

/** The bar of actions at the foot of a poll card (RatingCardBinding's actionBlock, ProfileCardBinding's extras). */
public class BottomBar extends LinearLayoutCompat {
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the app's design-assets library (com.dallenia.tapassets), which no registry serves:
// its title text view, here a plain AppCompatTextView in bold (no left bar).
package com.dallenia.tapassets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomTitleTextView extends AppCompatTextView {
    public CustomTitleTextView(Context context) {
        this(context, null);
    }

    public CustomTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    /** The library draws a coloured bar left of the title for this index; the stand-in draws none. */
    public void setLeftBarColor(int index) {
    }
}

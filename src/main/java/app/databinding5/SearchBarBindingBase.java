/*
 * Declares the abstract binding base for a search bar. It holds the text field and the clear,
 * search and speech-to-text icons, which a subclass constructor passes in and which stay fixed
 * after that.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView imgClear;

    @NonNull
    public final AppCompatImageView imgSearch;

    @NonNull
    public final AppCompatImageView imgSpeechToText;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
     * from it; the four views are stored only after super returns.
     */
    protected SearchBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatEditText etSearch
            , AppCompatImageView imgClear
            , AppCompatImageView imgSearch
            , AppCompatImageView imgSpeechToText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.imgClear = imgClear;
        this.imgSearch = imgSearch;
        this.imgSpeechToText = imgSpeechToText;
    }
}

package app.di2;

import androidx.fragment.app.Fragment;

/**
 * Hilt's fragment-component builder under this component's names; fragment() is setFragment().
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    FragmentComponentBuilder setFragment(Fragment fragment);

    @Override
    FragmentComponent build();

    @Override
    default FragmentComponentBuilder fragment(Fragment fragment) {
        return setFragment(fragment);
    }
}

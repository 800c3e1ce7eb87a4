package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the data-binding library's mapper and the app's
 * with the modules' mappers. These are named by package and loaded on first use, so a module whose
 * layouts are not in the build yet is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.velvovan.app");
    addMapper("com.dallenia.notifications");
    addMapper("com.dallenia.onboarding");
    addMapper("com.dallenia.privario");
    addMapper("com.dallenia.profile");
    addMapper("com.dallenia.tracker");
    addMapper("com.dallenia.userverification");
  }
}

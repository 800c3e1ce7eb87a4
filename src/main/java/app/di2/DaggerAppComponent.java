package app.di2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.address.AddressEndPointProvider;
import addressdata.AddressRepository;
import app.address.injection.BillingAddressViewModelKeyProvider;
import app.address.injection.EmailVerificationFragment;
import app.address.injection.MobileVerificationFragment;
import app.address.injection.OtpVerificationFragment;
import app.address.injection.SelectShippingAddressViewModelKeyProvider;
import app.address.injection.ShippingAddressViewModelKeyProvider;
import addressviewmodel.AddressManagementViewModelKeyProvider;
import app.endpoints.AppEndPointProvider;
import app.endpoints.MenuToolsEndPointProvider;
import app.endpoints.PrivaRioEndPointProvider;
import app.repository.AppNetworkRepository;
import app.repository.AppRepository;
import applocal.AppLocalSource;
import app.main.AppActivity;
import appviewmodel.AppViewModelKeyProvider;
import app.forms.BaseActivity;
import app.di2.ActivityComponentBuilder;
import builders.ActivityRetainedComponentBuilder;
import app.di2.FragmentComponentBuilder;
import app.di2.ViewModelComponentBuilder;
import cartapi.CartEndPointProvider;
import app.cart2.CartNetworkRepository;
import app.cart2.CartRepository;
import app.fragment.CartFragment;
import cartviewmodel.CartViewModelKeyProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.velvovan.app.AsianParentApp;
import com.velvovan.app.data.viewmodels.AppViewModel;
import com.velvovan.app.ui.AppMenuActivity;
import com.velvovan.app.ui.AppUiFragment;
import com.dallenia.contest.ui.activities.ContestActivity;
import com.dallenia.contest.ui.activities.ContestVerificationActivity;
import com.dallenia.dynamicform.ui.activities.DynamicFormActivity;
import com.dallenia.dynamicform.ui.activities.SocialMediaConnectDetailsActivity;
import com.dallenia.dynamicform.viewmodel.BaseDynamicFormViewModel;
import com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel;
import com.dallenia.ecommerce.address.ui.activities.AddressDetailsVerificationActivity;
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity;
import com.dallenia.ecommerce.address.ui.activities.AddressManagementViewModel;
import com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsFragment;
import com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsViewModel;
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressFragment;
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressViewModel;
import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment;
import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsViewModel;
import com.dallenia.ecommerce.cart.ui.activities.TAPCartActivity;
import com.dallenia.ecommerce.cart.viewmodel.CartViewModel;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderHistoryActivity;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity;
import com.dallenia.ecommerce.order.ui.fragments.OrderHistoryFragment;
import com.dallenia.ecommerce.order.ui.fragments.TAPOrderHistoryViewModel;
import com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel;
import com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel;
import com.dallenia.food.viewmodels.FoodViewModel;
import com.dallenia.food.ui.FoodAndNutritionActivity;
import com.dallenia.food.views.fragments.FoodCategoryListFragment;
import com.dallenia.food.views.fragments.FoodInfoBottomSheet;
import com.dallenia.food.views.fragments.FoodItemDetailsFragment;
import com.dallenia.food.views.fragments.FoodItemListFragment;
import com.dallenia.food.views.fragments.FoodSearchListFragment;
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity;
import com.dallenia.loginsignupv2.ui.fragments.ForgotPasswordFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment;
import com.dallenia.loginsignupv2.ui.fragments.SignUpFragment;
import com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel;
import com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel;
import com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel;
import com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel;
import com.dallenia.loginsignupv2.viewmodels.SignUpViewModel;
import com.dallenia.products.ui.FullIngredientsActivity;
import com.dallenia.products.ui.ProductsFragment;
import com.dallenia.products.v2.ui.ProductAddReviewsActivity;
import com.dallenia.products.v2.ui.ProductDetailFragment;
import com.dallenia.products.v2.ui.ProductDetailsActivityV2;
import com.dallenia.products.v2.viewmodels.ProductAddReviewViewModel;
import com.dallenia.products.v2.viewmodels.ProductDetailViewModel;
import com.dallenia.profile.ui.EditProfileActivity;
import com.dallenia.profile.ui.EditProfileBasicDetailsFragment;
import com.dallenia.profile.ui.EditProfileVerificationActivity;
import com.dallenia.report.viewmodels.ReportViewModel;
import com.dallenia.report.views.activities.ReportActivity;
import com.dallenia.userverification.ui.viewmodels.OtpVerificationViewModel;
import com.dallenia.userverification.ui.viewmodels.ValidateEmailViewModel;
import com.dallenia.userverification.ui.viewmodels.ValidateMobileViewModel;
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity;

import contest.detail.ContestDetailFragment;
import contest.detail.ContestEmailVerificationFragment;
import contest.detail.ContestMobileVerificationFragment;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import app.endpoint.FoodAndNutritionEndPointProvider;
import foodapi.FoodDatabaseProvider;
import app.food.repository.FoodLocalRepository;
import app.food.repository.FoodNetworkRepository;
import app.food.repository.FoodRepository;
import foodviewmodel.FoodViewModelKeyProvider;
import formapi.DynamicFormEndPointProvider;
import dynamicform.repository.DynamicFormNetworkRepository;
import dynamicform.repository.DynamicFormRepository;
import dynamicform.fragment.DynamicFormFragment;
import dynamicform.fragment.DynamicFormFragment2;
import dynamicform.fragment.TikTokDialogFragment;
import viewmodel.names.BaseDynamicFormViewModelNameResolver;
import viewmodel.names.DynamicFormFieldsViewModelNameResolver;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import loginapi.LoginEndPointProvider;
import logindata.LoginLocalSource;
import login.LoginRemoteSource;
import logindata.LoginRepository;
import app.di.EmailLoginFragment;
import app.di.MobileLoginFragment;
import app.viewmodel2.EmailLoginViewModelKey;
import app.viewmodel2.ForgotPasswordViewModelKey;
import app.viewmodel2.LoginOptionsViewModelKey;
import app.viewmodel2.MobileLoginViewModelKey;
import app.viewmodel2.SignUpViewModelKey;

import modules.ApplicationModule;
import modules.ApplicationProvider;
import modules.ContextProvider;

import orderapi.OrderEndPointProvider;
import orderdata.OrderRemoteSource;
import orderdata.OrderRepository;
import app.orderdetails.OrderDetailsFragment;
import app.orderdetails.OrderSummaryFragment;
import orderui.TAPOrderHistoryViewModelKeyProvider;
import orderviewmodel.OrderDetailsViewModelKeyProvider;
import orderviewmodel.OrderSummaryViewModelKeyProvider;

import productapi.ProductEndPointProvider;
import productdata.ProductRemoteSource;
import productdata.ProductRepository;
import productviewmodel.ProductAddReviewViewModelKeyProvider;
import productviewmodel.ProductDetailViewModelKeyProvider;

import app.forms.ProfileEmailVerificationFragment;
import app.forms.ProfileMobileVerificationFragment;
import app.forms.ProfileOtpVerificationFragment;

import reportapi.ReportApiProvider;
import app.report.ReportEndPointProvider;
import reportdata.ReportRemoteSource;
import reportdata.ReportRepository;
import app.report3.ReportFragment;
import app.report2.ReportViewModelBinder;
import app.report2.ReportViewModelClassLookup;
import app.report2.ReportViewModelFactory;

import shippingapi.ShippingEndPointProvider;
import shippingdata.ShippingNetworkRepository;
import shippingdata.ShippingRepository;

import verificationapi.EmailEndPointProvider;
import verificationapi.MobileEndPointProvider;
import userverification.repository.UserVerificationRemoteSource;
import userverification.repository.UserVerificationRepository;
import app.emailverify.ui.AbstractOtpVerificationFragment;
import app.emailverify.ui.BaseValidateEmailFragment;
import app.emailverify.ui.ValidateMobileFragment;
import verificationviewmodel.OtpVerificationViewModelKeyProvider;
import verificationviewmodel.ValidateEmailViewModelKeyProvider;
import verificationviewmodel.ValidateMobileViewModelKeyProvider;

public final class DaggerAppComponent {
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Builder for one activity's component. It carries the singleton and activity-retained
     * components it was created from, and setActivity must be called before build().
     */
    public static final class ActivityC implements ActivityComponentBuilder {
        public Activity activity;
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;

        public ActivityC(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityC setActivity(Activity activity) {
            // A null activity is rejected here, and build() rejects a builder on which setActivity
            // was never called.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.singletonComponent, this.activityRetainedComponent, this.activity);
        }
    }

    /**
     * Component for one activity. It passes its parent components down to the fragment components
     * and view model components it creates.
     */
    public static final class ActivityCImpl extends ActivityComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl self = this;

        public ActivityCImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public FragmentComponentBuilder getFragmentComponentBuilder() {
            return new FragmentC(this.singletonComponent, this.activityRetainedComponent, this.self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
            // A new ViewModelC is created on every call, so each ViewModelCImpl built from it has
            // its own providers. It shares only the singleton and activity-retained components
            // with this activity.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ViewModelC(this.singletonComponent, this.activityRetainedComponent));
        }

        /**
         * Guava's ImmutableSet.of takes six single elements followed by a varargs array, which is
         * why the list is split after the sixth key. Duplicate keys collapse into one entry, and
         * iteration follows argument order. Keep this set naming the same 23 view models that
         * ViewModelCImpl.getViewModelProviders() maps.
         */
        public Set<String> getViewModelKeys() {
            return ImmutableSet.of(AddressManagementViewModelKeyProvider.getViewModelKey(), AppViewModelKeyProvider.getViewModelKey(), BaseDynamicFormViewModelNameResolver.getResolvedViewModelName(), BillingAddressViewModelKeyProvider.getViewModelKey(), CartViewModelKeyProvider.getViewModelKey(), DynamicFormFieldsViewModelNameResolver.getResolvedFieldsViewModelName(),
                    new String[]{EmailLoginViewModelKey.getKey(), FoodViewModelKeyProvider.getViewModelKey(), ForgotPasswordViewModelKey.getKey(), LoginOptionsViewModelKey.getKey(), MobileLoginViewModelKey.getKey(), OrderDetailsViewModelKeyProvider.getViewModelKey(), OrderSummaryViewModelKeyProvider.getViewModelKey(), OtpVerificationViewModelKeyProvider.getViewModelKey(), ProductAddReviewViewModelKeyProvider.getViewModelKey(), ProductDetailViewModelKeyProvider.getViewModelKey(), ReportViewModelClassLookup.getReportViewModelClassRef(), SelectShippingAddressViewModelKeyProvider.getViewModelKey(), ShippingAddressViewModelKeyProvider.getViewModelKey(), SignUpViewModelKey.getKey(), TAPOrderHistoryViewModelKeyProvider.getViewModelKey(), ValidateEmailViewModelKeyProvider.getViewModelKey(), ValidateMobileViewModelKeyProvider.getViewModelKey()});
        }

        /**
         * This component injects no members into these activities, so each inject method returns
         * without doing anything. A field marked for injection in one of them stays unset by this
         * component.
         */
        @Override
        public void injectTAPCartActivity(TAPCartActivity tAPCartActivity) {
        }

        @Override
        public void injectLoginSignUpActivity(LoginSignUpActivity loginSignUpActivity) {
        }

        @Override
        public void injectAppMenuActivity(AppMenuActivity appMenuActivity) {
        }

        @Override
        public void injectBaseActivity(BaseActivity baseActivity) {
        }

        @Override
        public void injectTAPOrderHistoryActivity(TAPOrderHistoryActivity tAPOrderHistoryActivity) {
        }

        @Override
        public void injectTAPOrderSummaryActivity(TAPOrderSummaryActivity tAPOrderSummaryActivity) {
        }

        @Override
        public void injectReportActivity(ReportActivity reportActivity) {
        }

        @Override
        public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
        }

        @Override
        public void injectEditProfileVerificationActivity(EditProfileVerificationActivity editProfileVerificationActivity) {
        }

        @Override
        public void injectFullIngredientsActivity(FullIngredientsActivity fullIngredientsActivity) {
        }

        @Override
        public void injectAppActivity(AppActivity appActivity) {
        }

        @Override
        public void injectFoodAndNutritionActivity(FoodAndNutritionActivity foodAndNutritionActivity) {
        }

        @Override
        public void injectProductAddReviewsActivity(ProductAddReviewsActivity productAddReviewsActivity) {
        }

        @Override
        public void injectProductDetailsActivityV2(ProductDetailsActivityV2 productDetailsActivityV2) {
        }

        @Override
        public void injectTAPOrderDetailsActivity(TAPOrderDetailsActivity tAPOrderDetailsActivity) {
        }

        @Override
        public void injectAddressManagementActivity(AddressManagementActivity addressManagementActivity) {
        }

        @Override
        public void injectAddressDetailsVerificationActivity(AddressDetailsVerificationActivity addressDetailsVerificationActivity) {
        }

        @Override
        public void injectDynamicFormActivity(DynamicFormActivity dynamicFormActivity) {
        }

        @Override
        public void injectSocialMediaConnectDetailsActivity(SocialMediaConnectDetailsActivity socialMediaConnectDetailsActivity) {
        }

        @Override
        public void injectVIPDynamicFormActivity(VIPDynamicFormActivity vIPDynamicFormActivity) {
        }

        @Override
        public void injectContestActivity(ContestActivity contestActivity) {
        }

        @Override
        public void injectContestVerificationActivity(ContestVerificationActivity contestVerificationActivity) {
        }
    }

    /**
     * Builder that needs nothing beyond its singleton parent, so build() has no precondition to
     * check.
     */
    public static final class ActivityRetainedC implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl singletonComponent;

        public ActivityRetainedC(ApplicationComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(this.singletonComponent);
        }
    }

    /**
     * Holds the activity-retained lifecycle and creates activity components that point back to
     * this same instance through self.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl self = this;
        public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        public ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
            // initialize() has to run in the constructor, before any getter is used. Until it
            // does, activityRetainedLifecycleProvider is null and getActivityRetainedLifecycle()
            // would throw a NullPointerException.
            this.initialize();
        }

        @Override
        public ActivityComponentBuilder getActivityComponentBuilder() {
            return new ActivityC(this.singletonComponent, this.self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.activityRetainedLifecycleProvider.get();
        }

        public final void initialize() {
            // DoubleCheck caches the first result. getActivityRetainedLifecycle() then returns
            // that same instance for the whole life of this component, unlike the view model
            // providers, which build anew on each get().
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponent, this.self, 0));
        }

        public static final class SwitchingProvider<T> implements Provider<T> {
            public final int id;
            public final ActivityRetainedCImpl activityRetainedComponent;
            public final ApplicationComponentImpl singletonComponent;

            public SwitchingProvider(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Only id 0 is ever created, by initialize(). Any other id fails here with an
                // AssertionError carrying the id instead of returning null.
                if (id != 0) {
                    throw new AssertionError(this.id);
                } else {
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
            }
        }
    }

    /**
     * Builder for the root component. applicationModule must be set, and dataModule gets a default
     * in build().
     */
    public static final class ApplicationComponentBuilder {
        public ApplicationModule applicationModule;
        public ReportEndPointProvider dataModule;

        public ApplicationComponentBuilder() {
        }

        /**
         * Null is rejected at set time, so build() fails only when this setter was never called.
         */
        public ApplicationComponentBuilder setApplicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * applicationModule is required, so a builder without it is rejected here rather than
         * failing later when a view model needs the Application or Context. dataModule is optional
         * and falls back to a new ReportEndPointProvider. That provider is what
         * ReportApiProvider.provide receives for every report repository.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            if (this.dataModule == null) {
                this.dataModule = new ReportEndPointProvider();
            }

            return new ApplicationComponentImpl(this.applicationModule, this.dataModule);
        }
    }

    /**
     * Root component. It holds the two modules that the child components read through the static
     * accessors below.
     */
    public static final class ApplicationComponentImpl extends ApplicationComponent {
        public final ReportEndPointProvider dataModule;
        public final ApplicationModule applicationModule;
        public final ApplicationComponentImpl self = this;

        public ApplicationComponentImpl(ApplicationModule applicationModule, ReportEndPointProvider dataModule) {
            this.applicationModule = applicationModule;
            this.dataModule = dataModule;
        }

        /**
         * Static accessors that let child components and their nested providers read the modules
         * held by this component.
         */
        public static ApplicationModule getApplicationModule(ApplicationComponentImpl applicationComponent) {
            return applicationComponent.applicationModule;
        }

        public static ReportEndPointProvider getDataModule(ApplicationComponentImpl applicationComponent) {
            return applicationComponent.dataModule;
        }

        /**
         * No members of the application class are injected by this component.
         */
        @Override
        public void injectApp(AsianParentApp asianParentApp) {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // The empty set means no binding contributes a value for this flag.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder getActivityRetainedComponentBuilder() {
            return new ActivityRetainedC(this.self);
        }
    }

    /**
     * Builder for one fragment's component. The fragment must be set before build(), and the
     * parents are fixed at construction.
     */
    public static final class FragmentC implements FragmentComponentBuilder {
        public Fragment fragment;
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;

        public FragmentC(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentC setFragment(Fragment fragment) {
            // A null fragment is rejected here, and build() rejects a builder on which setFragment
            // was never called.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.fragment);
        }
    }

    /**
     * Component for one fragment. It holds the three parent components and adds no bindings of its
     * own.
     */
    public static final class FragmentCImpl extends FragmentComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ActivityCImpl activityComponent;
        public final FragmentCImpl self = this;

        public FragmentCImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * These fragments receive no members from this component either. Their view models come
         * through getViewModelComponentBuilder() at the end of this class.
         */
        @Override
        public void injectDynamicFormFragment2(DynamicFormFragment2 dynamicFormFragment2) {
        }

        @Override
        public void injectAppUiFragment(AppUiFragment appUiFragment) {
        }

        @Override
        public void injectSelectShippingAddressFragment(SelectShippingAddressFragment selectShippingAddressFragment) {
        }

        @Override
        public void injectMobileVerificationFragment(MobileVerificationFragment mobileVerificationFragment) {
        }

        @Override
        public void injectProductsFragment(ProductsFragment productsFragment) {
        }

        @Override
        public void injectOtpVerificationFragment(OtpVerificationFragment otpVerificationFragment) {
        }

        @Override
        public void injectEmailVerificationFragment(EmailVerificationFragment emailVerificationFragment) {
        }

        @Override
        public void injectProfileMobileVerificationFragment(ProfileMobileVerificationFragment profileMobileVerificationFragment) {
        }

        @Override
        public void injectProfileOtpVerificationFragment(ProfileOtpVerificationFragment profileOtpVerificationFragment) {
        }

        @Override
        public void injectMobileLoginFragment(MobileLoginFragment mobileLoginFragment) {
        }

        @Override
        public void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment) {
        }

        @Override
        public void injectBillingAddressDetailsFragment(BillingAddressDetailsFragment billingAddressDetailsFragment) {
        }

        @Override
        public void injectCartFragment(CartFragment cartFragment) {
        }

        @Override
        public void injectOrderSummaryFragment(OrderSummaryFragment orderSummaryFragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }

        @Override
        public void injectFoodItemListFragment(FoodItemListFragment foodItemListFragment) {
        }

        @Override
        public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
        }

        @Override
        public void injectSignUpFragment(SignUpFragment signUpFragment) {
        }

        @Override
        public void injectLoginOptionsFragment(LoginOptionsFragment loginOptionsFragment) {
        }

        @Override
        public void injectFoodItemDetailsFragment(FoodItemDetailsFragment foodItemDetailsFragment) {
        }

        @Override
        public void injectProductDetailFragment(ProductDetailFragment productDetailFragment) {
        }

        @Override
        public void injectEditProfileBasicDetailsFragment(EditProfileBasicDetailsFragment editProfileBasicDetailsFragment) {
        }

        @Override
        public void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment) {
        }

        @Override
        public void injectShippingAddressDetailsFragment(ShippingAddressDetailsFragment shippingAddressDetailsFragment) {
        }

        @Override
        public void injectContestDetailFragment(ContestDetailFragment contestDetailFragment) {
        }

        @Override
        public void injectContestEmailVerificationFragment(ContestEmailVerificationFragment contestEmailVerificationFragment) {
        }

        @Override
        public void injectContestMobileVerificationFragment(ContestMobileVerificationFragment contestMobileVerificationFragment) {
        }

        @Override
        public void injectOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment) {
        }

        @Override
        public void injectFoodCategoryListFragment(FoodCategoryListFragment foodCategoryListFragment) {
        }

        @Override
        public void injectFoodInfoBottomSheet(FoodInfoBottomSheet foodInfoBottomSheet) {
        }

        @Override
        public void injectFoodSearchListFragment(FoodSearchListFragment foodSearchListFragment) {
        }

        @Override
        public void injectReportFragment(ReportFragment reportFragment) {
        }

        @Override
        public void injectDynamicFormFragment(DynamicFormFragment dynamicFormFragment) {
        }

        @Override
        public void injectBaseValidateEmailFragment(BaseValidateEmailFragment baseValidateEmailFragment) {
        }

        @Override
        public void injectAbstractOtpVerificationFragment(AbstractOtpVerificationFragment abstractOtpVerificationFragment) {
        }

        @Override
        public void injectValidateMobileFragment(ValidateMobileFragment validateMobileFragment) {
        }

        @Override
        public void injectProfileEmailVerificationFragment(ProfileEmailVerificationFragment profileEmailVerificationFragment) {
        }

        @Override
        public void injectTikTokDialogFragment(TikTokDialogFragment tikTokDialogFragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
            // Fragments reuse the host activity's key set and builder path, so any view model
            // listed for the activity can also be built for its fragments. As in ActivityCImpl,
            // each call yields a new builder.
            return this.activityComponent.getViewModelComponentBuilder();
        }
    }

    /**
     * Builder for one view model component. It holds the singleton and activity-retained parents,
     * and a SavedStateHandle and ViewModelLifecycle must be set on it before build().
     */
    public static final class ViewModelC implements ViewModelComponentBuilder {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelC(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelC savedStateHandle(SavedStateHandle savedStateHandle) {
            // A null handle is rejected here. build() also requires that this was called.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelC viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // A null lifecycle is rejected here. build() also requires that this was called.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Both the SavedStateHandle and the ViewModelLifecycle must be set before build(). If
            // either is missing, build() fails before any view model provider exists.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle, this.viewModelLifecycle);
        }
    }

    /**
     * Built once per ViewModelC.build(). It holds one provider per view model, and initialize()
     * fills them all in before the constructor returns.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ViewModelCImpl self = this;
        public Provider<AddressManagementViewModel> addressManagementViewModelProvider;
        public Provider<AppViewModel> appViewModelProvider;
        public Provider<BaseDynamicFormViewModel> baseDynamicFormViewModelProvider;
        public Provider<BillingAddressDetailsViewModel> billingAddressDetailsViewModelProvider;
        public Provider<CartViewModel> cartViewModelProvider;
        public Provider<DynamicFormFieldsViewModel> dynamicFormFieldsViewModelProvider;
        public Provider<EmailLoginViewModel> emailLoginViewModelProvider;
        public Provider<FoodViewModel> foodViewModelProvider;
        public Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
        public Provider<LoginOptionsViewModel> loginOptionsViewModelProvider;
        public Provider<MobileLoginViewModel> mobileLoginViewModelProvider;
        public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;
        public Provider<OrderSummaryViewModel> orderSummaryViewModelProvider;
        public Provider<OtpVerificationViewModel> otpVerificationViewModelProvider;
        public Provider<ProductAddReviewViewModel> productAddReviewViewModelProvider;
        public Provider<ProductDetailViewModel> productDetailViewModelProvider;
        public Provider<ReportViewModel> reportViewModelProvider;
        public Provider<SelectShippingAddressViewModel> selectShippingAddressViewModelProvider;
        public Provider<ShippingAddressDetailsViewModel> shippingAddressDetailsViewModelProvider;
        public Provider<SignUpViewModel> signUpViewModelProvider;
        public Provider<TAPOrderHistoryViewModel> tAPOrderHistoryViewModelProvider;
        public Provider<ValidateEmailViewModel> validateEmailViewModelProvider;
        public Provider<ValidateMobileViewModel> validateMobileViewModelProvider;

        public ViewModelCImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            // initialize() must run before getViewModelProviders(); until then every provider
            // field is null, and ImmutableMap rejects null values.
            this.initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * The static accessors from here down let the static nested SwitchingProvider call this
         * component's instance factory methods through the reference it holds. Each call builds a
         * new repository; none is cached.
         */
        public static AddressRepository getAddressRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.addressRepository();
        }

        public static AppRepository getAppRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.appRepository();
        }

        public static DynamicFormRepository getDynamicFormRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.dynamicFormRepository();
        }

        public static CartRepository getCartRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.cartRepository();
        }

        public static ShippingRepository getShippingRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.shippingRepository();
        }

        public static LoginRepository getLoginRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.loginRepository();
        }

        public static UserVerificationRepository getVerificationRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.verificationRepository();
        }

        public static FoodRepository getFoodRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.foodRepository();
        }

        public static OrderRepository getOrderRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.orderRepository();
        }

        public static ProductRepository getProductRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.productRepository();
        }

        /**
         * Static bridge so the nested static SwitchingProvider can reach the instance method
         * below. It returns the object it was given.
         */
        public static ReportViewModel injectReportViewModel(ViewModelCImpl viewModelComponent, ReportViewModel reportViewModel) {
            return viewModelComponent.injectReportViewModelMembers(reportViewModel);
        }

        public final LoginLocalSource loginLocalSource() {
            // The Application comes from the ApplicationModule held by the singleton component.
            // Every factory in this class reads the Application or Context from that same module.
            return new LoginLocalSource(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final LoginRemoteSource loginRemoteSource() {
            return new LoginRemoteSource(LoginEndPointProvider.provide());
        }

        /**
         * Each call creates its own LoginRemoteSource and LoginLocalSource, so two view models
         * never share them. For example, EmailLoginViewModel (case 6) causes one LoginRepository,
         * one LoginRemoteSource, one LoginLocalSource, one UserVerificationRepository and one
         * UserVerificationRemoteSource to be built.
         */
        public final LoginRepository loginRepository() {
            return new LoginRepository(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)), this.loginRemoteSource(), this.loginLocalSource());
        }

        public final OrderRemoteSource orderRemoteSource() {
            return new OrderRemoteSource(OrderEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final OrderRepository orderRepository() {
            return new OrderRepository(this.orderRemoteSource());
        }

        public final ProductRemoteSource productRemoteSource() {
            return new ProductRemoteSource(ProductEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final ProductRepository productRepository() {
            return new ProductRepository(this.productRemoteSource());
        }

        public final ReportRemoteSource reportRemoteSource() {
            return new ReportRemoteSource(ReportApiProvider.provide(ApplicationComponentImpl.getDataModule(this.singletonComponent)));
        }

        public final ReportRepository reportRepository() {
            return new ReportRepository(this.reportRemoteSource());
        }

        public final UserVerificationRemoteSource verificationRemoteSource() {
            return new UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide());
        }

        public final UserVerificationRepository verificationRepository() {
            return new UserVerificationRepository(this.verificationRemoteSource());
        }

        @Override
        public Map<String, Provider<ViewModel>> getViewModelProviders() {
            // The 23 entries pair with ids 0 to 22 in initialize() and with the 23 keys in
            // ActivityCImpl.getViewModelKeys(). Adding or removing a view model means changing all
            // three places and the expected size together. ImmutableMap's build() throws on a
            // duplicate key, so each class name may appear only once. The raw (Provider) casts are
            // needed because Java generics are invariant: a Provider<CartViewModel> is not a
            // Provider<ViewModel>.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(23)
                    .put("com.dallenia.ecommerce.address.ui.activities.AddressManagementViewModel", (Provider) this.addressManagementViewModelProvider)
                    .put("com.velvovan.app.data.viewmodels.AppViewModel", (Provider) this.appViewModelProvider)
                    .put("com.dallenia.dynamicform.viewmodel.BaseDynamicFormViewModel", (Provider) this.baseDynamicFormViewModelProvider)
                    .put("com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsViewModel", (Provider) this.billingAddressDetailsViewModelProvider)
                    .put("com.dallenia.ecommerce.cart.viewmodel.CartViewModel", (Provider) this.cartViewModelProvider)
                    .put("com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel", (Provider) this.dynamicFormFieldsViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel", (Provider) this.emailLoginViewModelProvider)
                    .put("com.dallenia.food.viewmodels.FoodViewModel", (Provider) this.foodViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel", (Provider) this.forgotPasswordViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel", (Provider) this.loginOptionsViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel", (Provider) this.mobileLoginViewModelProvider)
                    .put("com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel", (Provider) this.orderDetailsViewModelProvider)
                    .put("com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel", (Provider) this.orderSummaryViewModelProvider)
                    .put("com.dallenia.userverification.ui.viewmodels.OtpVerificationViewModel", (Provider) this.otpVerificationViewModelProvider)
                    .put("com.dallenia.products.v2.viewmodels.ProductAddReviewViewModel", (Provider) this.productAddReviewViewModelProvider)
                    .put("com.dallenia.products.v2.viewmodels.ProductDetailViewModel", (Provider) this.productDetailViewModelProvider)
                    .put("com.dallenia.report.viewmodels.ReportViewModel", (Provider) this.reportViewModelProvider)
                    .put("com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressViewModel", (Provider) this.selectShippingAddressViewModelProvider)
                    .put("com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsViewModel", (Provider) this.shippingAddressDetailsViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.SignUpViewModel", (Provider) this.signUpViewModelProvider)
                    .put("com.dallenia.ecommerce.order.ui.fragments.TAPOrderHistoryViewModel", (Provider) this.tAPOrderHistoryViewModelProvider)
                    .put("com.dallenia.userverification.ui.viewmodels.ValidateEmailViewModel", (Provider) this.validateEmailViewModelProvider)
                    .put("com.dallenia.userverification.ui.viewmodels.ValidateMobileViewModel", (Provider) this.validateMobileViewModelProvider)
                    .build();
        }

        public final AddressRepository addressRepository() {
            return new AddressRepository(ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)), AddressEndPointProvider.provide());
        }

        public final AppNetworkRepository appNetworkRepository() {
            // CartEndPointProvider.provide() is also called by cartNetworkRepository(). Whether
            // the two calls return the same object depends on that provider, not on this
            // component.
            return new AppNetworkRepository(AppEndPointProvider.provide(), CartEndPointProvider.provide(), MenuToolsEndPointProvider.provide(), PrivaRioEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final AppRepository appRepository() {
            // A new AppLocalSource is created for each AppRepository. Any state that source keeps
            // in its instance is not shared between AppViewModel instances.
            return new AppRepository(new AppLocalSource(), this.appNetworkRepository());
        }

        public final CartNetworkRepository cartNetworkRepository() {
            return new CartNetworkRepository(CartEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final CartRepository cartRepository() {
            return new CartRepository(this.cartNetworkRepository());
        }

        public final ShippingNetworkRepository shippingNetworkRepository() {
            return new ShippingNetworkRepository(ShippingEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final ShippingRepository shippingRepository() {
            return new ShippingRepository(this.shippingNetworkRepository());
        }

        public final DynamicFormNetworkRepository dynamicFormNetworkRepository() {
            return new DynamicFormNetworkRepository(DynamicFormEndPointProvider.provide());
        }

        public final DynamicFormRepository dynamicFormRepository() {
            return new DynamicFormRepository(this.dynamicFormNetworkRepository());
        }

        public final FoodLocalRepository foodLocalRepository() {
            return new FoodLocalRepository(FoodDatabaseProvider.provide());
        }

        public final FoodNetworkRepository foodNetworkRepository() {
            return new FoodNetworkRepository(FoodAndNutritionEndPointProvider.provide());
        }

        public final FoodRepository foodRepository() {
            return new FoodRepository(this.foodNetworkRepository(), this.foodLocalRepository());
        }

        /**
         * Sets the repository on an already constructed view model and returns that same instance,
         * so the call can be used directly as the result in SwitchingProvider.get().
         */
        public final ReportViewModel injectReportViewModelMembers(ReportViewModel reportViewModel) {
            ReportViewModelBinder.injectRepository(reportViewModel, this.reportRepository());
            return reportViewModel;
        }

        /**
         * Each provider's id must equal the switch case in SwitchingProvider.get() that builds the
         * matching view model. The field it is stored in must also be the one put under that view
         * model's class name in getViewModelProviders(). Ids run from 0 to 22 with no gaps, one
         * per view model. Because get() uses an unchecked (T) cast, a shifted id hands out a view
         * model of the wrong type without any error at this point.
         */
        public final void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // These providers are not wrapped in DoubleCheck. Every get() therefore builds a new
            // view model, together with new repositories and new sources beneath it. Nothing here
            // keeps one instance per ViewModelCImpl.
            this.addressManagementViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 0);
            this.appViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1);
            this.baseDynamicFormViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 2);
            this.billingAddressDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 3);
            this.cartViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 4);
            this.dynamicFormFieldsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 5);
            this.emailLoginViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 6);
            this.foodViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 7);
            this.forgotPasswordViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 8);
            this.loginOptionsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 9);
            this.mobileLoginViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 10);
            this.orderDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 11);
            this.orderSummaryViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 12);
            this.otpVerificationViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 13);
            this.productAddReviewViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 14);
            this.productDetailViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 15);
            this.reportViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 16);
            this.selectShippingAddressViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 17);
            this.shippingAddressDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 18);
            this.signUpViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 19);
            this.tAPOrderHistoryViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 20);
            this.validateEmailViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 21);
            this.validateMobileViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 22);
        }

        /**
         * One provider class serves all 23 view models. Each instance captures the three
         * components plus an id, and get() dispatches on that id. The id must stay in step with
         * initialize() and getViewModelProviders().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final int id;
            public final ActivityRetainedCImpl activityRetainedComponent;
            public final ViewModelCImpl viewModelComponent;
            public final ApplicationComponentImpl singletonComponent;

            public SwitchingProvider(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, ViewModelCImpl viewModelComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            // The id selects which view model this provider creates.
            @Override
            public T get() {
                switch (this.id) {
                    case 0:
                        // The view models that take the Application receive it as the first
                        // argument. DynamicFormFieldsViewModel (case 5) is the exception and takes
                        // it second.
                        return (T)new AddressManagementViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAddressRepository(viewModelComponent));
                    case 1:
                        return (T)new AppViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAppRepository(viewModelComponent));
                    case 2:
                        return (T)new BaseDynamicFormViewModel(ViewModelCImpl.getDynamicFormRepository(viewModelComponent));
                    case 3:
                        return (T)new BillingAddressDetailsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAddressRepository(viewModelComponent));
                    case 4:
                        // CartViewModel takes two repositories, cart first and shipping second.
                        // Each is built new for this view model.
                        return (T)new CartViewModel(ViewModelCImpl.getCartRepository(viewModelComponent), ViewModelCImpl.getShippingRepository(viewModelComponent));
                    case 5:
                        return (T)new DynamicFormFieldsViewModel(ViewModelCImpl.getDynamicFormRepository(viewModelComponent), ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)));
                    case 6:
                        return (T)new EmailLoginViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 7:
                        return (T)new FoodViewModel(ViewModelCImpl.getFoodRepository(viewModelComponent));
                    case 8:
                        return (T)new ForgotPasswordViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 9:
                        return (T)new LoginOptionsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 10:
                        return (T)new MobileLoginViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 11:
                        return (T)new OrderDetailsViewModel(ViewModelCImpl.getOrderRepository(viewModelComponent));
                    case 12:
                        // OrderSummaryViewModel combines the address and order repositories, and
                        // both are freshly built per instance.
                        return (T)new OrderSummaryViewModel(ViewModelCImpl.getAddressRepository(viewModelComponent), ViewModelCImpl.getOrderRepository(viewModelComponent));
                    case 13:
                        return (T)new OtpVerificationViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 14:
                        return (T)new ProductAddReviewViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getProductRepository(viewModelComponent));
                    case 15:
                        return (T)new ProductDetailViewModel(ViewModelCImpl.getProductRepository(viewModelComponent));
                    case 16:
                        // ReportViewModel is created through its factory with no arguments, and
                        // its repository is set afterwards by member injection. The repository is
                        // therefore not yet set while the ReportViewModel constructor runs. Each
                        // call also builds a new ReportRepository and ReportRemoteSource.
                        return (T)ViewModelCImpl.injectReportViewModel(viewModelComponent, ReportViewModelFactory.newInstance());
                    case 17:
                        return (T)new SelectShippingAddressViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAddressRepository(viewModelComponent));
                    case 18:
                        return (T)new ShippingAddressDetailsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAddressRepository(viewModelComponent));
                    case 19:
                        return (T)new SignUpViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 20:
                        return (T)new TAPOrderHistoryViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getOrderRepository(viewModelComponent));
                    case 21:
                        return (T)new ValidateEmailViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 22:
                        return (T)new ValidateMobileViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    default:
                        // An id outside 0 to 22 is accepted by the constructor and is only
                        // reported here, on the first get().
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}

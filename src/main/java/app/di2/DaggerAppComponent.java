/*
 * Wires the app's object graph as a chain of nested components: a root built from an
 * ApplicationModule, an activity-retained component, activity and fragment components, and a
 * short-lived component that constructs view models. Each child builder receives references to its
 * parents, so the one ApplicationModule given to the root builder is what every view model factory
 * reads for the Application or Context. A view model request runs through
 * getViewModelComponentBuilder, which pairs a set of class names with a ViewModelC builder; the
 * built ViewModelCImpl maps class names to SwitchingProvider instances whose integer ids choose
 * the constructor. Repositories are built anew for each view model, while the retained lifecycle
 * is memoized per retained component. Each builder's required setters must run before build(),
 * which otherwise throws.
 */
package app.di2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import builders.ActivityRetainedComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.velvovan.app.AsianParentApp;
import com.dallenia.loginsignupv2.di.LoginSignupModule_ProvideAuthEndPointFactory;
import com.dallenia.loginsignupv2.repository.LoginSignupLocalSource;
import com.dallenia.loginsignupv2.repository.LoginSignupRemoteSource;
import com.dallenia.loginsignupv2.repository.LoginSignupRepository;
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity;
import com.dallenia.loginsignupv2.ui.fragments.EmailLoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment;
import com.dallenia.loginsignupv2.ui.fragments.SignUpFragment;
import com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel;
import com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel;
import com.dallenia.loginsignupv2.viewmodels.SignUpViewModel;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import app.viewmodel2.EmailLoginViewModelKey;
import app.viewmodel2.LoginOptionsViewModelKey;
import app.viewmodel2.SignUpViewModelKey;

import modules.ApplicationModule;
import modules.ApplicationProvider;

import userverification.repository.UserVerificationRemoteSource;
import userverification.repository.UserVerificationRepository;
import verificationapi.EmailEndPointProvider;
import verificationapi.MobileEndPointProvider;
// shopping
import com.dallenia.ecommerce.order.ui.activities.TAPOrderHistoryActivity;
import com.dallenia.ecommerce.order.ui.fragments.TAPOrderHistoryViewModel;
import order.injection.OrderHistoryInjector;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity;
import com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel;
import order.injection.OrderDetailsInjector;
import orderapi.OrderEndpointProvider;
import orderdata.OrderRemoteSource;
import orderdata.OrderRepository;
// shopping: the cart
import app.cart2.CartNetworkRepository;
import app.cart2.CartRepository;
import app.fragment.CartFragment;
import com.dallenia.ecommerce.cart.viewmodel.CartViewModel;
// shopping: a product's details
import com.dallenia.products.v2.viewmodels.ProductDetailViewModel;
import com.dallenia.products.v2.data.ProductsEndPointsV2;
import app.network.RetrofitFactory;
// login
import com.dallenia.loginsignupv2.ui.fragments.ForgotPasswordFragment;
import com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel;
import app.viewmodel2.ForgotPasswordViewModelKey;
import com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel;
import app.viewmodel2.MobileLoginViewModelKey;
// login
import com.dallenia.loginsignupv2.ui.fragments.MobileLoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;
// checkout
import app.address.AddressEndPointProvider;
import app.address.repository.AddressNetworkRepository;
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressViewModel;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity;
import com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel;
import order.injection.OrderSummaryInjector;
// otp
import otp.OtpVerificationViewModel;

// home
import app.endpoints.AppEndPointProvider;
import app.endpoints.MenuToolsEndPointProvider;
import app.endpoints.PrivaRioEndPointProvider;
import app.repository.AppNetworkRepository;
import app.repository.AppRepository;
import cartapi.CartEndPointProvider;
import com.velvovan.app.data.viewmodels.AppViewModel;
import modules.ContextProvider;
import z3.LocalRepository;

/**
 * Holds no state of its own; it only exposes the root builder and nests every component and
 * builder class used below the root.
 */
public final class DaggerAppComponent {
    /**
     * Returns a new builder on each call; setApplicationModule must be called on it before
     * build(), or build() throws.
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Builder for one activity's component. It carries the root and retained components it was
     * created with and needs only the Activity before build().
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
            // checkNotNull throws a NullPointerException at once on a null activity, so a null can
            // never reach build() through this setter.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // If setActivity was never called, the field is still null and checkBuilderRequirement
            // throws an IllegalStateException naming Activity instead of building a component.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.singletonComponent, this.activityRetainedComponent, this.activity);
        }
    }

    /**
     * Activity-level component. It passes the same root and retained component references to every
     * fragment builder and view model builder it creates, so all of them under one activity read
     * the same ApplicationModule.
     */
    public static final class ActivityCImpl extends ActivityComponent implements OrderHistoryInjector, OrderDetailsInjector,
            // checkout
            OrderSummaryInjector {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        /**
         * Holds the same reference as this; it is handed to each FragmentC so the fragment
         * component can delegate view model requests back here.
         */
        public final ActivityCImpl self = this;

        public ActivityCImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public FragmentComponentBuilder getFragmentComponentBuilder() {
            // Each call returns a new, empty FragmentC; the caller must supply the fragment
            // through setFragment before build().
            return new FragmentC(this.singletonComponent, this.activityRetainedComponent, this.self);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
            // Each call builds a new key set and a new ViewModelC builder and hands both to the
            // factory. The builder receives only the root and retained components, not this
            // activity component, so the view models it builds get their arguments from the root
            // module and the factory methods in ViewModelCImpl alone.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ViewModelC(this.singletonComponent, this.activityRetainedComponent));
        }

        /**
         * Keep this set naming the same view models that ViewModelCImpl.getViewModelProviders()
         * maps; a class name outside it gets the activity's or fragment's default factory.
         */
        public Set<String> getViewModelKeys() {
            // Entries must equal the map keys in ViewModelCImpl.getViewModelProviders() character
            // for character; a literal with a typo no longer matches, and that view model falls
            // back to the default factory. ImmutableSet.of drops repeated values, so listing a
            // name twice changes nothing here.
            return ImmutableSet.of(EmailLoginViewModelKey.getKey(), LoginOptionsViewModelKey.getKey(), SignUpViewModelKey.getKey(),
                    // shopping
                    "com.dallenia.ecommerce.order.ui.fragments.TAPOrderHistoryViewModel",
                    "com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel",
                    "com.dallenia.ecommerce.cart.viewmodel.CartViewModel",
                    "com.dallenia.products.v2.viewmodels.ProductDetailViewModel",
                    // home
                    "com.velvovan.app.data.viewmodels.AppViewModel",
                    // login
                    ForgotPasswordViewModelKey.getKey(), MobileLoginViewModelKey.getKey(),
                    // checkout
                    app.address.injection.SelectShippingAddressViewModelKeyProvider.getViewModelKey(),
                    "com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel",
                    app.address.injection.BillingAddressViewModelKeyProvider.getViewModelKey(),
                    // otp
                    "otp.OtpVerificationViewModel",
                    // address
                    app.address.injection.ShippingAddressViewModelKeyProvider.getViewModelKey());
        }


        // shopping
        @Override
        public void injectOrderHistory(TAPOrderHistoryActivity activity) {
        }

        @Override
        public void injectOrderDetails(TAPOrderDetailsActivity activity) {
        }

        // checkout
        @Override
        public void injectOrderSummary(TAPOrderSummaryActivity activity) {
        }

        @Override
        public void injectLoginSignUpActivity(LoginSignUpActivity loginSignUpActivity) {
        }
    }

    /**
     * Builder for the retained component. It needs no input beyond the root component it was
     * created with, so build() can be called directly.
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
     * Component that a retained scope keeps. Its only binding is the retained lifecycle, memoized
     * once per instance of this class.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl self = this;
        /**
         * Null until initialize() runs; the constructor calls initialize(), so the field is set
         * before any caller can reach getActivityRetainedLifecycle().
         */
        public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        public ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
            // Must stay in the constructor: getActivityRetainedLifecycle() dereferences the
            // provider field and would throw a NullPointerException if initialize() had not run.
            this.initialize();
        }

        @Override
        public ActivityComponentBuilder getActivityComponentBuilder() {
            // Passes this retained component to every activity builder, so activity components
            // created under it share one retained lifecycle.
            return new ActivityC(this.singletonComponent, this.self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Through the DoubleCheck wrapper the first call creates the lifecycle and later calls
            // return that same object; a different ActivityRetainedCImpl creates its own.
            return this.activityRetainedLifecycleProvider.get();
        }

        public final void initialize() {
            // DoubleCheck.provider memoizes with double-checked locking, so the lifecycle factory
            // runs at most once per component even if several threads call get() at the same
            // moment.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponent, this.self, 0));
        }

        /**
         * Dispatches on an id like the view model provider below, but here the only bound id is 0,
         * the retained lifecycle.
         */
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
                // Any id other than 0 throws an AssertionError carrying that id, and only when
                // get() is called, not at construction.
                if (id != 0) {
                    throw new AssertionError(this.id);
                } else {
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
            }
        }
    }

    /**
     * Builder for the root component. applicationModule must be set.
     */
    public static final class ApplicationComponentBuilder {
        public ApplicationModule applicationModule;

        public ApplicationComponentBuilder() {
        }

        public ApplicationComponentBuilder setApplicationModule(ApplicationModule applicationModule) {
            // Rejects null at once with a NullPointerException, so the null check in build() only
            // triggers when this setter was never called.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * applicationModule is required, so a builder without it is rejected here rather than
         * failing later when a view model needs the Application or Context.
         */
        public ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            return new ApplicationComponentImpl(this.applicationModule);
        }
    }

    /**
     * Root component. It holds the module that the child components read through the static
     * accessor below.
     */
    public static final class ApplicationComponentImpl extends ApplicationComponent {
        /**
         * Final and set once in the constructor; every view model factory in ViewModelCImpl
         * reaches the Application or Context through this one module object.
         */
        public final ApplicationModule applicationModule;
        public final ApplicationComponentImpl self = this;

        public ApplicationComponentImpl(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
        }

        /**
         * Static accessor that lets child components and their nested providers read the module
         * held by this component.
         */
        public static ApplicationModule getApplicationModule(ApplicationComponentImpl applicationComponent) {
            // Does no null check of its own; it relies on the builder having refused to build
            // without a module.
            return applicationComponent.applicationModule;
        }

        @Override
        public void injectApp(AsianParentApp asianParentApp) {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set on each call, so no value is contributed to this set.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder getActivityRetainedComponentBuilder() {
            // Each call returns a new retained builder tied to this root, so every retained
            // component created under it shares the same ApplicationModule.
            return new ActivityRetainedC(this.self);
        }
    }

    /**
     * Builder for one fragment's component. It carries the root, retained and activity components
     * and needs only the Fragment before build().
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
            // A null fragment throws a NullPointerException here instead of being stored.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws an IllegalStateException naming Fragment if setFragment was never called
            // before build().
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.fragment);
        }
    }

    /**
     * Fragment-level component. Its only working binding is the view model factory, which it takes
     * from its host activity component.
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

        @Override
        public void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment) {
        }

        @Override
        public void injectSignUpFragment(SignUpFragment signUpFragment) {
        }

        @Override
        public void injectLoginOptionsFragment(LoginOptionsFragment loginOptionsFragment) {
        }

        // login
        @Override
        public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
        }

        // login
        @Override
        public void injectMobileLoginFragment(MobileLoginFragment mobileLoginFragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }

        // shopping
        @Override
        public void inject(CartFragment cartFragment) {
        }

        // checkout
        @Override
        public void inject(com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsFragment fragment) {
        }

        // address
        @Override
        public void inject(com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment fragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
            // Delegates to the activity component, so a fragment's view models use the same key
            // set and builder path as its host activity's, and each call still yields a new
            // factory.
            return this.activityComponent.getViewModelComponentBuilder();
        }
    }

    /**
     * Builder for the per-view-model component. Both savedStateHandle and viewModelLifecycle must
     * be set before build().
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
            // Null is rejected here with a NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelC viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // Null is rejected here with a NullPointerException.
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            // Reached only after both checkBuilderRequirement calls pass; either value left unset
            // throws an IllegalStateException naming its type.
            return new ViewModelCImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle, this.viewModelLifecycle);
        }
    }

    /**
     * Per-view-model component. Its constructor fills fifteen provider fields, one per view model
     * class, and its factory methods create a new repository graph on each call.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
        public final ApplicationComponentImpl singletonComponent;
        public final ActivityRetainedCImpl activityRetainedComponent;
        public final ViewModelCImpl self = this;
        /**
         * None of these provider fields is wrapped in DoubleCheck, so every get() on one of them
         * constructs a new view model with new repositories.
         */
        public Provider<SignUpViewModel> signUpViewModelProvider;
        // shopping
        public Provider<TAPOrderHistoryViewModel> tAPOrderHistoryViewModelProvider;
        public Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;
        public Provider<CartViewModel> cartViewModelProvider;
        // checkout
        public Provider<SelectShippingAddressViewModel> selectShippingAddressViewModelProvider;
        public Provider<OrderSummaryViewModel> orderSummaryViewModelProvider;
        public Provider<com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsViewModel> billingAddressDetailsViewModelProvider;
        public Provider<ProductDetailViewModel> productDetailViewModelProvider;
        public Provider<EmailLoginViewModel> emailLoginViewModelProvider;
        public Provider<LoginOptionsViewModel> loginOptionsViewModelProvider;
        // home
        public Provider<AppViewModel> appViewModelProvider;
        // login
        public Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;
        public Provider<MobileLoginViewModel> mobileLoginViewModelProvider;
        // otp
        public Provider<OtpVerificationViewModel> otpVerificationViewModelProvider;
        // address
        public Provider<com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsViewModel> shippingAddressDetailsViewModelProvider;

        public ViewModelCImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedCImpl activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            // Runs during construction so that no provider field is still null when
            // getViewModelProviders() puts it in the map.
            this.initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * The static accessors let the static nested SwitchingProvider call this component's
         * instance factory methods through the reference it holds. Each call builds a new
         * repository; none is cached.
         */
        public static LoginSignupRepository getLoginRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.loginRepository();
        }

        public static UserVerificationRepository getVerificationRepository(ViewModelCImpl viewModelComponent) {
            return viewModelComponent.verificationRepository();
        }

        /**
         * Builds a local source around the Application taken from the root component's module,
         * creating a new source on each call.
         */
        public final LoginSignupLocalSource loginLocalSource() {
            return new LoginSignupLocalSource(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final LoginSignupRemoteSource loginRemoteSource() {
            // The auth endpoint comes from a static factory call, not from any component state, so
            // this method reads nothing from the component.
            return new LoginSignupRemoteSource(LoginSignupModule_ProvideAuthEndPointFactory.provideAuthEndPoint());
        }

        /**
         * Each call creates its own remote and local sources, so two view models never share
         * them. For example, a SignUpViewModel causes one LoginSignupRepository, one
         * LoginSignupRemoteSource and one LoginSignupLocalSource to be built.
         */
        public final LoginSignupRepository loginRepository() {
            return new LoginSignupRepository(this.loginRemoteSource(), this.loginLocalSource());
        }

        public final UserVerificationRemoteSource verificationRemoteSource() {
            // The remote source gets one endpoint for email verification and one for mobile
            // verification, both from static providers.
            return new UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide());
        }

        public final UserVerificationRepository verificationRepository() {
            // Each call creates a new remote source too, so two repositories from separate calls
            // share nothing built here.
            return new UserVerificationRepository(this.verificationRemoteSource());
        }

        // shopping
        public static OrderRepository getOrderRepository(ViewModelCImpl viewModelComponent) {
            // Static bridge for SwitchingProvider; each call builds a new OrderRepository with a
            // new OrderRemoteSource.
            return viewModelComponent.orderRepository();
        }

        public final OrderRemoteSource orderRemoteSource() {
            // Combines the order endpoint from OrderEndpointProvider.INSTANCE with the Application
            // read from the root component's module.
            return new OrderRemoteSource(OrderEndpointProvider.INSTANCE.createOrderEndpoint(), ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final OrderRepository orderRepository() {
            return new OrderRepository(this.orderRemoteSource());
        }

        // checkout
        public final AddressNetworkRepository addressRepository() {
            // Has no static bridge; SwitchingProvider calls this public method directly on its
            // component reference. The repository gets the Application and an address endpoint.
            return new AddressNetworkRepository(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)), AddressEndPointProvider.provide());
        }

        public static CartRepository getCartRepository(ViewModelCImpl viewModelComponent) {
            // Static bridge for SwitchingProvider; each call builds a new CartRepository with its
            // own CartNetworkRepository.
            return viewModelComponent.cartRepository();
        }

        public final CartNetworkRepository cartNetworkRepository() {
            // Argument order differs from the address repository: the cart endpoint comes first
            // and the Application second.
            return new CartNetworkRepository(CartEndPointProvider.provide(), ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final CartRepository cartRepository() {
            return new CartRepository(this.cartNetworkRepository());
        }

        public static product.ProductRepository getProductRepository(ViewModelCImpl viewModelComponent) {
            // Unlike the other bridges, this one builds the repository itself. It asks the
            // Retrofit instance from RetrofitFactory for an implementation of ProductsEndPointsV2,
            // with no instance factory method behind it.
            return new product.ProductRepository(RetrofitFactory.retrofit().create(ProductsEndPointsV2.class));
        }

        // home
        public static AppRepository getAppRepository(ViewModelCImpl viewModelComponent) {
            // Static bridge for SwitchingProvider; each call builds a new AppRepository.
            return viewModelComponent.appRepository();
        }

        public final AppNetworkRepository appNetworkRepository() {
            // Takes four endpoints from static providers plus a Context. The Context comes through
            // ContextProvider rather than ApplicationProvider, though it reads the same module.
            return new AppNetworkRepository(AppEndPointProvider.provide(), CartEndPointProvider.provide(), PrivaRioEndPointProvider.provide(), MenuToolsEndPointProvider.provide(), ContextProvider.provideContext(ApplicationComponentImpl.getApplicationModule(this.singletonComponent)));
        }

        public final AppRepository appRepository() {
            // A new LocalRepository is created for each AppRepository, so view models built from
            // separate calls do not share local repository state made here.
            return new AppRepository(new LocalRepository(), this.appNetworkRepository());
        }

        /**
         * Each call builds a new map, but its values are the provider fields set once in
         * initialize(), so repeated calls on one component return the same providers. The expected
         * size is only a capacity hint; the builder grows to hold all fifteen entries.
         */
        @Override
        public Map<String, Provider<ViewModel>> getViewModelProviders() {
            // The entries pair with the ids in initialize() and with the keys in
            // ActivityCImpl.getViewModelKeys(). Adding or removing a view model means changing all
            // three places and the expected size together. ImmutableMap's build() throws on a
            // duplicate key, so each class name may appear only once. The raw (Provider) casts are
            // needed because Java generics are invariant: a Provider<SignUpViewModel> is not a
            // Provider<ViewModel>.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(3)
                    .put("com.dallenia.loginsignupv2.viewmodels.SignUpViewModel", (Provider) this.signUpViewModelProvider)
                    // shopping
                    .put("com.dallenia.ecommerce.order.ui.fragments.TAPOrderHistoryViewModel", (Provider) this.tAPOrderHistoryViewModelProvider)
                    .put("com.dallenia.ecommerce.order.viewmodel.OrderDetailsViewModel", (Provider) this.orderDetailsViewModelProvider)
                    .put("com.dallenia.ecommerce.cart.viewmodel.CartViewModel", (Provider) this.cartViewModelProvider)
                    // checkout
                    .put("com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressViewModel", (Provider) this.selectShippingAddressViewModelProvider)
                    .put("com.dallenia.ecommerce.order.viewmodel.OrderSummaryViewModel", (Provider) this.orderSummaryViewModelProvider)
                    .put("com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsViewModel", (Provider) this.billingAddressDetailsViewModelProvider)
                    .put("com.dallenia.products.v2.viewmodels.ProductDetailViewModel", (Provider) this.productDetailViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel", (Provider) this.emailLoginViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel", (Provider) this.loginOptionsViewModelProvider)
                    // home
                    .put("com.velvovan.app.data.viewmodels.AppViewModel", (Provider) this.appViewModelProvider)
                    // login
                    .put("com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel", (Provider) this.forgotPasswordViewModelProvider)
                    .put("com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel", (Provider) this.mobileLoginViewModelProvider)
                    // otp
                    .put("otp.OtpVerificationViewModel", (Provider) this.otpVerificationViewModelProvider)
                    // address
                    .put("com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsViewModel", (Provider) this.shippingAddressDetailsViewModelProvider)
                    .build();
        }

        /**
         * Each provider's id must equal the switch case in SwitchingProvider.get() that builds the
         * matching view model. The field it is stored in must also be the one put under that view
         * model's class name in getViewModelProviders(). Ids run from 0 with no gaps, one per
         * view model. Because get() uses an unchecked (T) cast, a shifted id hands out a view
         * model of the wrong type without any error at this point.
         */
        public final void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // Worked pairing: id 0 is stored in signUpViewModelProvider, case 0 in get()
            // constructs SignUpViewModel, and the map puts this field under SignUpViewModel's
            // class name.
            this.signUpViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 0);
            // shopping
            this.tAPOrderHistoryViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 3);
            this.orderDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 4);
            // 1300 is the cart id and 1301, a few lines below, the product detail id; the order of
            // these assignments has no effect, only each id-to-field pairing counts.
            this.cartViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1300);
            // checkout
            this.selectShippingAddressViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1310);
            this.orderSummaryViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1311);
            this.billingAddressDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1312);
            // Must stay 1301 to match the ProductDetailViewModel case; with 1300 here, the product
            // detail key would silently receive a CartViewModel.
            this.productDetailViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1301);
            this.emailLoginViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1);
            this.loginOptionsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 2);
            // home
            this.appViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 5);
            // login
            this.forgotPasswordViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 30);
            // Ids 30 and 31 sit beside each other for the two login view models that take both the
            // login and verification repositories.
            this.mobileLoginViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 31);
            // otp
            this.otpVerificationViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 80);
            // address
            this.shippingAddressDetailsViewModelProvider = new SwitchingProvider(this.singletonComponent, this.activityRetainedComponent, this.self, 1313);
        }

        /**
         * One provider class serves all the view models. Each instance captures the three
         * components plus an id, and get() dispatches on that id. The id must stay in step with
         * initialize() and getViewModelProviders().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Fixed at construction; get() reads it on every call, so one instance always builds
             * the same view model class.
             */
            public final int id;
            public final ActivityRetainedCImpl activityRetainedComponent;
            /**
             * Gives get() access to the instance factory methods, such as addressRepository(), and
             * is the argument passed to the static bridges.
             */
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
                // Case order in the switch has no effect; each case builds a new view model.
                // Worked example, case 1: getLoginRepository builds one LoginSignupRepository with
                // a new remote and local source, and getVerificationRepository builds one
                // UserVerificationRepository with its remote source, so five objects are created
                // before the EmailLoginViewModel itself.
                switch (this.id) {
                    case 0:
                        // The view model receives the Application and a new LoginSignupRepository
                        // built for this call.
                        return (T)new SignUpViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent));
                    // shopping
                    case 3:
                        // The order history view model receives the Application and a new
                        // OrderRepository; the order details case below takes only the repository.
                        return (T)new TAPOrderHistoryViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getOrderRepository(viewModelComponent));
                    case 4:
                        return (T)new OrderDetailsViewModel(ViewModelCImpl.getOrderRepository(viewModelComponent));
                    case 1301:
                        // Goes through the static bridge that builds the Retrofit-backed product
                        // repository directly.
                        return (T)new ProductDetailViewModel(ViewModelCImpl.getProductRepository(viewModelComponent));
                    // checkout
                    case 1310:
                        // The address-based cases 1310, 1312 and 1313 each take the Application
                        // and a new AddressNetworkRepository; a new repository comes from every
                        // call.
                        return (T)new SelectShippingAddressViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), viewModelComponent.addressRepository());
                    case 1311:
                        // Builds three separate repositories in one call: one
                        // AddressNetworkRepository, one OrderRepository with its remote source,
                        // and one CartRepository with its network repository.
                        return (T)new OrderSummaryViewModel(viewModelComponent.addressRepository(), viewModelComponent.orderRepository(), viewModelComponent.cartRepository());
                    case 1312:
                        return (T)new com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), viewModelComponent.addressRepository());
                    // address
                    case 1313:
                        return (T)new com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), viewModelComponent.addressRepository());
                    case 1300:
                        // Arguments run repository first, then Application, the reverse of most
                        // cases here; swapping them would not compile, since the two types differ.
                        return (T)new CartViewModel(ViewModelCImpl.getCartRepository(viewModelComponent), ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)));
                    case 1:
                        return (T)new EmailLoginViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 2:
                        // Takes only the login repository, no verification repository, unlike
                        // cases 1, 30 and 31.
                        return (T)new LoginOptionsViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent));
                    // home
                    case 5:
                        // Builds an AppRepository with a new LocalRepository and an
                        // AppNetworkRepository over four endpoints.
                        return (T)new AppViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getAppRepository(viewModelComponent));
                    // login
                    case 30:
                        // Cases 30 and 31 take the same three arguments as case 1: the
                        // Application, a login repository and a verification repository, each
                        // built new.
                        return (T)new ForgotPasswordViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    case 31:
                        return (T)new MobileLoginViewModel(ApplicationProvider.provideApplication(ApplicationComponentImpl.getApplicationModule(singletonComponent)), ViewModelCImpl.getLoginRepository(viewModelComponent), ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    // otp
                    case 80:
                        // The only verification view model here built without the Application; it
                        // receives just a new UserVerificationRepository.
                        return (T)new OtpVerificationViewModel(ViewModelCImpl.getVerificationRepository(viewModelComponent));
                    // Worked example: a provider made with id 6 is accepted by the constructor,
                    // matches no case, and its first get() throws an AssertionError whose message
                    // is 6.
                    default:
                        // An id outside 0 to 0 is accepted by the constructor and is only
                        // reported here, on the first get().
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}

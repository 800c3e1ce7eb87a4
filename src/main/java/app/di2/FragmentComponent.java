package app.di2;

import app.address.injection.AnimationFragmentInjector;
import app.address.injection.BillingAddressFragmentInjector;
import app.address.injection.CustomWebFragmentInjector;
import app.address.injection.EmailVerificationFragment;
import app.address.injection.MobileVerificationFragment;
import app.address.injection.OtpVerificationFragment;
import app.address.injection.SelectShippingAddressFragmentInjector;
import app.address.injection.ShippingAddressFragmentInjector;
import app.address.injection.TopicFragmentInjector;
import app.di.BaseFragmentInjector;
import app.di.EmailLoginFragment;
import app.di.MobileLoginFragment;
import app.di.PlainFragmentInjector;
import app.emailverify.ui.AbstractOtpVerificationFragment;
import app.emailverify.ui.BaseValidateEmailFragment;
import app.emailverify.ui.ValidateMobileFragment;
import app.food.injection.FoodCategoryListFragmentInjector;
import app.food.injection.FoodInfoBottomSheetInjector;
import app.food.injection.FoodItemDetailsFragmentInjector;
import app.food.injection.FoodItemListFragmentInjector;
import app.food.injection.FoodSearchListFragmentInjector;
import app.forms.ProfileEmailVerificationFragment;
import app.forms.ProfileMobileVerificationFragment;
import app.forms.ProfileOtpVerificationFragment;
import app.fragment.CartFragment;
import app.fragment.FragmentInjector;
import app.orderdetails.OrderDetailsFragment;
import app.orderdetails.OrderSummaryFragment;
import app.report3.ReportFragment;
import com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsFragment;
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressFragment;
import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment;
import com.dallenia.ecommerce.order.ui.fragments.OrderHistoryFragment;
import com.dallenia.food.views.fragments.FoodCategoryListFragment;
import com.dallenia.food.views.fragments.FoodInfoBottomSheet;
import com.dallenia.food.views.fragments.FoodItemDetailsFragment;
import com.dallenia.food.views.fragments.FoodItemListFragment;
import com.dallenia.food.views.fragments.FoodSearchListFragment;
import com.dallenia.loginsignupv2.ui.fragments.ForgotPasswordFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment;
import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment;
import com.dallenia.loginsignupv2.ui.fragments.SignUpFragment;
import com.dallenia.products.ui.ProductsFragment;
import com.dallenia.products.v2.ui.ProductDetailFragment;
import com.dallenia.profile.ui.EditProfileBasicDetailsFragment;
import com.velvovan.app.ui.AppUiFragment;
import contest.detail.ContestDetailFragment;
import contest.detail.ContestEmailVerificationFragment;
import contest.detail.ContestMobileVerificationFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dynamicform.fragment.DynamicFormFragment2;
import dynamicform.fragment.DynamicFormFragment;
import dynamicform.fragment.TikTokDialogFragment;

/**
 * One fragment's component. The fragment bases cast it to their injector interfaces; those calls
 * go to the inject method of each fragment.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentInjector, FoodCategoryListFragmentInjector,
        FoodItemDetailsFragmentInjector, FoodInfoBottomSheetInjector, FoodItemListFragmentInjector,
        FoodSearchListFragmentInjector, AnimationFragmentInjector, ShippingAddressFragmentInjector,
        SelectShippingAddressFragmentInjector, TopicFragmentInjector, CustomWebFragmentInjector,
        BillingAddressFragmentInjector, BaseFragmentInjector, PlainFragmentInjector {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    public abstract void injectDynamicFormFragment2(DynamicFormFragment2 dynamicFormFragment2);

    public abstract void injectAppUiFragment(AppUiFragment appUiFragment);

    public abstract void injectSelectShippingAddressFragment(SelectShippingAddressFragment selectShippingAddressFragment);

    public abstract void injectMobileVerificationFragment(MobileVerificationFragment mobileVerificationFragment);

    public abstract void injectProductsFragment(ProductsFragment productsFragment);

    public abstract void injectOtpVerificationFragment(OtpVerificationFragment otpVerificationFragment);

    public abstract void injectEmailVerificationFragment(EmailVerificationFragment emailVerificationFragment);

    public abstract void injectProfileMobileVerificationFragment(ProfileMobileVerificationFragment profileMobileVerificationFragment);

    public abstract void injectProfileOtpVerificationFragment(ProfileOtpVerificationFragment profileOtpVerificationFragment);

    public abstract void injectMobileLoginFragment(MobileLoginFragment mobileLoginFragment);

    public abstract void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment);

    public abstract void injectBillingAddressDetailsFragment(BillingAddressDetailsFragment billingAddressDetailsFragment);

    public abstract void injectCartFragment(CartFragment cartFragment);

    public abstract void injectOrderSummaryFragment(OrderSummaryFragment orderSummaryFragment);

    public abstract void injectLoginFragment(LoginFragment loginFragment);

    public abstract void injectFoodItemListFragment(FoodItemListFragment foodItemListFragment);

    public abstract void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);

    public abstract void injectSignUpFragment(SignUpFragment signUpFragment);

    public abstract void injectLoginOptionsFragment(LoginOptionsFragment loginOptionsFragment);

    public abstract void injectFoodItemDetailsFragment(FoodItemDetailsFragment foodItemDetailsFragment);

    public abstract void injectProductDetailFragment(ProductDetailFragment productDetailFragment);

    public abstract void injectEditProfileBasicDetailsFragment(EditProfileBasicDetailsFragment editProfileBasicDetailsFragment);

    public abstract void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment);

    public abstract void injectShippingAddressDetailsFragment(ShippingAddressDetailsFragment shippingAddressDetailsFragment);

    public abstract void injectContestDetailFragment(ContestDetailFragment contestDetailFragment);

    public abstract void injectContestEmailVerificationFragment(ContestEmailVerificationFragment contestEmailVerificationFragment);

    public abstract void injectContestMobileVerificationFragment(ContestMobileVerificationFragment contestMobileVerificationFragment);

    public abstract void injectOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment);

    public abstract void injectFoodCategoryListFragment(FoodCategoryListFragment foodCategoryListFragment);

    public abstract void injectFoodInfoBottomSheet(FoodInfoBottomSheet foodInfoBottomSheet);

    public abstract void injectFoodSearchListFragment(FoodSearchListFragment foodSearchListFragment);

    public abstract void injectReportFragment(ReportFragment reportFragment);

    public abstract void injectDynamicFormFragment(DynamicFormFragment dynamicFormFragment);

    public abstract void injectBaseValidateEmailFragment(BaseValidateEmailFragment baseValidateEmailFragment);

    public abstract void injectAbstractOtpVerificationFragment(AbstractOtpVerificationFragment abstractOtpVerificationFragment);

    public abstract void injectValidateMobileFragment(ValidateMobileFragment validateMobileFragment);

    public abstract void injectProfileEmailVerificationFragment(ProfileEmailVerificationFragment profileEmailVerificationFragment);

    public abstract void injectTikTokDialogFragment(TikTokDialogFragment tikTokDialogFragment);

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }

    @Override
    public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
    }

    @Override
    public void injectCategoryList(FoodCategoryListFragment fragment) {
        injectFoodCategoryListFragment(fragment);
    }

    @Override
    public void injectItemDetails(FoodItemDetailsFragment fragment) {
        injectFoodItemDetailsFragment(fragment);
    }

    @Override
    public void injectInfoBottomSheet(FoodInfoBottomSheet fragment) {
        injectFoodInfoBottomSheet(fragment);
    }

    @Override
    public void injectItemList(FoodItemListFragment fragment) {
        injectFoodItemListFragment(fragment);
    }

    @Override
    public void injectSearchList(FoodSearchListFragment fragment) {
        injectFoodSearchListFragment(fragment);
    }

    @Override
    public void inject(OtpVerificationFragment fragment) {
        injectOtpVerificationFragment(fragment);
    }

    @Override
    public void inject(ShippingAddressDetailsFragment fragment) {
        injectShippingAddressDetailsFragment(fragment);
    }

    @Override
    public void inject(SelectShippingAddressFragment fragment) {
        injectSelectShippingAddressFragment(fragment);
    }

    @Override
    public void inject(EmailVerificationFragment fragment) {
        injectEmailVerificationFragment(fragment);
    }

    @Override
    public void inject(MobileVerificationFragment fragment) {
        injectMobileVerificationFragment(fragment);
    }

    @Override
    public void inject(BillingAddressDetailsFragment fragment) {
        injectBillingAddressDetailsFragment(fragment);
    }

    @Override
    public void inject(EmailLoginFragment fragment) {
        injectEmailLoginFragment(fragment);
    }

    @Override
    public void inject(MobileLoginFragment fragment) {
        injectMobileLoginFragment(fragment);
    }
}

package app.di2;

import app.base.ActivityInjector;
import app.base.InjectableActivity;
import app.forms.BaseActivity;
import app.main.AppActivity;
import com.dallenia.contest.ui.activities.ContestActivity;
import com.dallenia.contest.ui.activities.ContestVerificationActivity;
import com.dallenia.dynamicform.ui.activities.DynamicFormActivity;
import com.dallenia.dynamicform.ui.activities.SocialMediaConnectDetailsActivity;
import com.dallenia.ecommerce.address.ui.activities.AddressDetailsVerificationActivity;
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity;
import com.dallenia.ecommerce.cart.ui.activities.TAPCartActivity;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderHistoryActivity;
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity;
import com.dallenia.food.ui.FoodAndNutritionActivity;
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity;
import com.dallenia.products.ui.FullIngredientsActivity;
import com.dallenia.products.v2.ui.ProductAddReviewsActivity;
import com.dallenia.products.v2.ui.ProductDetailsActivityV2;
import com.dallenia.profile.ui.EditProfileActivity;
import com.dallenia.profile.ui.EditProfileVerificationActivity;
import com.dallenia.report.views.activities.ReportActivity;
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity;
import com.velvovan.app.ui.AppMenuActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import order.injection.OrderDetailsInjector;
import order.injection.OrderHistoryInjector;
import order.injection.OrderSummaryInjector;

/**
 * One activity's component. The activity bases cast it to their injector interfaces; those calls
 * go to the inject method of each activity.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        ActivityInjector, OrderDetailsInjector, OrderHistoryInjector, OrderSummaryInjector {
    public abstract FragmentComponentBuilder getFragmentComponentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    public abstract void injectTAPCartActivity(TAPCartActivity tAPCartActivity);

    public abstract void injectLoginSignUpActivity(LoginSignUpActivity loginSignUpActivity);

    public abstract void injectAppMenuActivity(AppMenuActivity appMenuActivity);

    public abstract void injectBaseActivity(BaseActivity baseActivity);

    public abstract void injectTAPOrderHistoryActivity(TAPOrderHistoryActivity tAPOrderHistoryActivity);

    public abstract void injectTAPOrderSummaryActivity(TAPOrderSummaryActivity tAPOrderSummaryActivity);

    public abstract void injectReportActivity(ReportActivity reportActivity);

    public abstract void injectEditProfileActivity(EditProfileActivity editProfileActivity);

    public abstract void injectEditProfileVerificationActivity(EditProfileVerificationActivity editProfileVerificationActivity);

    public abstract void injectFullIngredientsActivity(FullIngredientsActivity fullIngredientsActivity);

    public abstract void injectAppActivity(AppActivity appActivity);

    public abstract void injectFoodAndNutritionActivity(FoodAndNutritionActivity foodAndNutritionActivity);

    public abstract void injectProductAddReviewsActivity(ProductAddReviewsActivity productAddReviewsActivity);

    public abstract void injectProductDetailsActivityV2(ProductDetailsActivityV2 productDetailsActivityV2);

    public abstract void injectTAPOrderDetailsActivity(TAPOrderDetailsActivity tAPOrderDetailsActivity);

    public abstract void injectAddressManagementActivity(AddressManagementActivity addressManagementActivity);

    public abstract void injectAddressDetailsVerificationActivity(AddressDetailsVerificationActivity addressDetailsVerificationActivity);

    public abstract void injectDynamicFormActivity(DynamicFormActivity dynamicFormActivity);

    public abstract void injectSocialMediaConnectDetailsActivity(SocialMediaConnectDetailsActivity socialMediaConnectDetailsActivity);

    public abstract void injectVIPDynamicFormActivity(VIPDynamicFormActivity vIPDynamicFormActivity);

    public abstract void injectContestActivity(ContestActivity contestActivity);

    public abstract void injectContestVerificationActivity(ContestVerificationActivity contestVerificationActivity);

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return getFragmentComponentBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }

    @Override
    public void inject(InjectableActivity activity) {
        if (activity instanceof AppActivity) {
            injectAppActivity((AppActivity) activity);
        } else if (activity instanceof AppMenuActivity) {
            injectAppMenuActivity((AppMenuActivity) activity);
        } else if (activity instanceof BaseActivity) {
            injectBaseActivity((BaseActivity) activity);
        }
    }

    @Override
    public void injectOrderDetails(TAPOrderDetailsActivity activity) {
        injectTAPOrderDetailsActivity(activity);
    }

    @Override
    public void injectOrderHistory(TAPOrderHistoryActivity activity) {
        injectTAPOrderHistoryActivity(activity);
    }

    @Override
    public void injectOrderSummary(TAPOrderSummaryActivity activity) {
        injectTAPOrderSummaryActivity(activity);
    }
}

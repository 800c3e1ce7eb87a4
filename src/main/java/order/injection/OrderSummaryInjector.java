/*
 * Component interface that OrderSummaryActivityBase casts to when it injects a
 * TAPOrderSummaryActivity.
 */
package order.injection;

import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity;

public interface OrderSummaryInjector {
  void injectOrderSummary(TAPOrderSummaryActivity activity);
}

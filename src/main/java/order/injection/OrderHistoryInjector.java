/*
 * Component interface that OrderHistoryActivityBase casts to when it injects a
 * TAPOrderHistoryActivity.
 */
package order.injection;

import com.dallenia.ecommerce.order.ui.activities.TAPOrderHistoryActivity;

public interface OrderHistoryInjector {
  void injectOrderHistory(TAPOrderHistoryActivity activity);
}

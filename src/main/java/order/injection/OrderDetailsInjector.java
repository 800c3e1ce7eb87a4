/*
 * Component interface that OrderDetailsActivityBase casts to when it injects a
 * TAPOrderDetailsActivity.
 */
package order.injection;

import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity;

public interface OrderDetailsInjector {
  void injectOrderDetails(TAPOrderDetailsActivity activity);
}

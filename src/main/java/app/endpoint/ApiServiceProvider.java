/*
 * Supplies ApiService for Dagger. Both get and getApiService return
 * EndPointRegistry.apiHolder.getApi() and throw if it is null.
 */
package app.endpoint;

import app.database.dao.ApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider {
  @Override
  public ApiService get() {
    return getApiService();
  }

  public static ApiService getApiService() {
    return Preconditions.checkNotNullFromProvides(EndPointRegistry.apiHolder.getApi());
  }
}

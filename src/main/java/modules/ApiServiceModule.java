/*
 * Third link of the network chain: OkHttpClient, then Retrofit, then ApiService, then ApiClient.
 */
package modules;

import api.ApiFactory;
import api.ApiService;
import retrofit2.Retrofit;

/** Provides the Retrofit implementation of the API. */
public final class ApiServiceModule {
  public static ApiService provide(Retrofit retrofit) {
    return ApiFactory.apiService(retrofit);
  }
}

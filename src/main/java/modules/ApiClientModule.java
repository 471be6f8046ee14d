/*
 * Builds a new ApiClient around the given ApiService on every call, holding no state itself.
 */
package modules;

import api.ApiClient;
import api.ApiService;

/** Provides the API client over the Retrofit service. */
public final class ApiClientModule {
  public static ApiClient provide(ApiService apiService) {
    return new ApiClient(apiService);
  }
}

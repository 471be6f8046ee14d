/*
 * Second link of the network chain: ApiFactory builds Retrofit over the OkHttpClient from
 * OkHttpModule.
 */
package modules;

import api.ApiFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Provides Retrofit on the app's HTTP client. */
public final class RetrofitModule {
  public static Retrofit provide(OkHttpClient client) {
    return ApiFactory.retrofit(client);
  }
}

/*
 * Reports whether the device has an active network on a Wi-Fi, cellular or Ethernet transport. The
 * ConnectivityManager is fetched lazily from the application on first use and cached for later
 * reads.
 */
package app.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dalmero.screen.colorcall.application.MainApplication

object NetworkUtils
{
   private var connectivityManager:ConnectivityManager? = null
    @JvmStatic
    val isNetworkAvailable: Boolean
        get() {
            // Requires MainApplication.instance to be set before the first read.
            if (connectivityManager == null) {
                connectivityManager =
                    MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            val manager = connectivityManager
            // On API 23 and later, a missing active network or missing capabilities returns false.
            // Any other transport, such as Bluetooth, also counts as unavailable.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = manager!!.activeNetwork ?: return false
                val capabilities = manager.getNetworkCapabilities(network) ?: return false
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                // Before API 23, the deprecated NetworkInfo is used, and a connecting state
                // already counts as available.
                val networkInfo = manager!!.activeNetworkInfo
                networkInfo != null && networkInfo.isConnectedOrConnecting
            }
        }
}

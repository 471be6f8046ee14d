/*
 * Inflates the splash layout through data binding and returns its root. It keeps no state, and its
 * only behaviour is taking touches.
 */
package splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.SplashBaseBinding
import com.dalmero.screen.colorcall.R

/** The start screen (logo and app name) that covers the main screen until MainActivity removes it. */
class SplashFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding: SplashBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        // Taps are kept from the home grid underneath while the splash shows.
        binding.root.isClickable = true
        return binding.root
    }
}

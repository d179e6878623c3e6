package app.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.ui.splash.SplashFragment
import kotlinx.coroutines.delay

/**
 * Navigates to the main screen after a delay.
 * @see SplashFragment
 */
suspend fun SplashFragment.navigateToMain() {
    // Keeps the splash visible for one second. Cancelling the coroutine during the delay skips
    // navigation.
    delay(1000L)
    findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_main))
}

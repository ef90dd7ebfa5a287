/*
 * Shows the splash screen while master data and booking master data load, then picks where the
 * user goes. Once both loads succeed, a first-time user goes to the tutorial. A logged-in user has
 * their profile fetched and then goes to HomeActivity. Anyone else goes to the login top screen.
 * In the tutorial and login cases, a nail-detail or booking-menu deep link in the launch intent
 * sends the user to HomeActivity instead. Load errors go to handleOnApiError, and every navigation
 * step is skipped unless the host activity is a WelcomeActivity.
 */
package vn.fenridor.fastnail.features.welcome.splash

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.combineFlows
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.startActivityWithPushData
import vn.fenridor.fastnail.data.model.DeepLink
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment(R.layout.fragment_splash) {
    override val viewModel by viewModels<SplashViewModel>()

    companion object {
        fun newInstance(): SplashFragment {
            return SplashFragment()
        }

        private const val TIME_DELAY = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BaseActivity)?.hideStatusBar()
    }

    override fun afterViewCreated() {
        combineFlows(
            viewModel.getMasterData().onError {
                handleOnApiError(it)
            },
            viewModel.getBookingMasterData().onError {
                handleOnApiError(it)
            },
            // Keeps the splash screen visible for at least TIME_DELAY
            flow {
                delay(TIME_DELAY)
                emit(null)
            }
        ) { masterData, bookingData, delayed ->
            if (masterData is FlowResult.Success && bookingData is FlowResult.Success) {
                if (viewModel.isFirstTime()) {
                    checkAppLink { (activity as? WelcomeActivity)?.openTutorialFragment() }
                } else {
                    if (viewModel.isLogged()) {
                        // The fetch is launched in the fragment's lifecycleScope, so it is
                        // cancelled if the fragment is destroyed first.
                        viewModel.getUser().onSuccess { data ->
                            (activity as? WelcomeActivity)?.let {
                                it.pushUserProfile(data)
                                it.startActivityWithPushData<HomeActivity>()
                                // The intent is cleared before finishing the activity.
                                it.intent = null
                                it.finish()
                            }
                        }.onError {
                            handleOnApiError(it)
                        }.launchIn(lifecycleScope)
                    } else {
                        checkAppLink { (activity as? WelcomeActivity)?.openLoginTopFragment() }
                    }
                }
            }
        }
    }

    /**
     * Runs nothing when the host is not a WelcomeActivity. A null intent or null data becomes the
     * text "null" before the two substring checks.
     */
    fun checkAppLink(
        onOther: () -> Unit,
    ) {
        (activity as? WelcomeActivity)?.let {
            if (it.intent?.data.toString().contains(DeepLink.TypeValue.NAIL_DETAIL.value)
                || it.intent?.data.toString().contains(DeepLink.TypeValue.BOOKING_MENU.value)
            ) {
                it.startActivityWithPushData<HomeActivity>()
                it.intent = null
                it.finish()
            } else onOther()
        }
    }
}

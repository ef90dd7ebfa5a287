/*
 * WelcomeActivity runs the screens shown before a user is signed in, all inside the single
 * container R.id.frContainer. onCreate reads two intent flags, may relaunch the app, and then
 * shows either the login top screen or the splash screen first. Fragments then move the flow on
 * through the internal open methods. Most of these use addFragment with the fragment's class
 * simpleName as tag, while the login top and tutorial screens use replaceFragment.
 * setResultToBookingConfirm ends the activity with a result for whoever started it.
 */
package vn.fenridor.fastnail.features.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.IntentCompat

import dagger.hilt.android.AndroidEntryPoint

import io.repro.android.Repro

import kotlin.system.exitProcess

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.features.home.other.policy.OtherPolicyFragment
import vn.fenridor.fastnail.features.home.other.termofuse.OtherTermOfUseFragment
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailFragment
import vn.fenridor.fastnail.features.welcome.forgot.code.SendCodeFragment
import vn.fenridor.fastnail.features.welcome.forgot.mail.SendEmailFragment
import vn.fenridor.fastnail.features.welcome.forgot.password.InputNewPasswordFragment
import vn.fenridor.fastnail.features.welcome.login.LoginFragment
import vn.fenridor.fastnail.features.welcome.signup.SignUpFragment
import vn.fenridor.fastnail.features.welcome.splash.SplashFragment
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialFragment

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(R.layout.activity_welcome) {

    companion object {
        const val KEY_LOGOUT = "KEY_LOGOUT"
        const val KEY_IS_AUTH_ERROR = "KEY_IS_AUTH_ERROR"
    }

    /**
     * Set once in onCreate from KEY_IS_AUTH_ERROR and false when that extra is absent; when true
     * it stops the relaunch check from restarting the app.
     */
    internal var isAuthError = false

    override fun afterViewCreated() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Repro.disableInAppMessagesOnForegroundTransition()

        // isAuthError is read before the relaunch check below, because that check depends on it.
        intent.getBooleanExtra(KEY_LOGOUT, false).let { isLogoutApp ->
            isAuthError = intent.getBooleanExtra(KEY_IS_AUTH_ERROR, false)
            // Launched again from the launcher on top of an existing task
            val isNotMainActivity =
                !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        intent.action != null && intent.action.equals(
                    Intent.ACTION_MAIN,
                    ignoreCase = false
                )
            // For example, a non-root instance started with ACTION_MAIN, CATEGORY_LAUNCHER and no
            // auth-error flag is restarted. restartApp ends in exitProcess, so the fragment choice
            // below is never reached in that case.
            if (isNotMainActivity && !isAuthError) {
                restartApp(this)
            }
            // A logout launch goes straight to the login top screen and skips the splash screen.
            if (isLogoutApp) {
                replaceFragment(R.id.frContainer, LoginTopFragment.newInstance())
            } else {
                replaceFragment(R.id.frContainer, SplashFragment.newInstance())
            }
        }
    }

    /**
     * replaceFragment passes no tag, unlike the addFragment calls below.
     */
    internal fun openLoginTopFragment() {
        replaceFragment(
            R.id.frContainer,
            LoginTopFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            }
        )
    }

    /**
     * Every addFragment call passes the same slide animation lambda and uses the fragment's
     * simpleName as its tag.
     */
    internal fun openLoginFragment() {
        addFragment(
            R.id.frContainer,
            LoginFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            LoginFragment::class.simpleName
        )
    }

    internal fun openInputEmailFragment() {
        addFragment(
            R.id.frContainer,
            SendEmailFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            SendEmailFragment::class.simpleName
        )
    }

    /**
     * The email from the send-email step is handed to the code screen as an argument, and the next
     * method passes on both email and code.
     */
    internal fun openInputCodeFragment(email: String) {
        addFragment(
            R.id.frContainer,
            SendCodeFragment.newInstance(email),
            {
                it.animSlideInRightSlideOutRight()
            },
            SendCodeFragment::class.simpleName
        )
    }

    internal fun openInputNewPasswordFragment(email: String, code: String) {
        addFragment(
            R.id.frContainer,
            InputNewPasswordFragment.newInstance(email, code),
            {
                it.animSlideInRightSlideOutRight()
            },
            InputNewPasswordFragment::class.simpleName
        )
    }

    internal fun openSignUpFragment() {
        addFragment(
            R.id.frContainer,
            SignUpFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            SignUpFragment::class.simpleName
        )
    }

    /**
     * Like the login top screen, the tutorial replaces the container content rather than adding on
     * top of it.
     */
    internal fun openTutorialFragment() {
        replaceFragment(
            R.id.frContainer,
            TutorialFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            }
        )
    }

    internal fun openTermOfUseFragment() {
        addFragment(
            R.id.frContainer,
            OtherTermOfUseFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            OtherTermOfUseFragment::class.simpleName
        )
    }

    internal fun openConfirmEmailFragment() {
        addFragment(
            R.id.frContainer,
            ConfirmEmailFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            ConfirmEmailFragment::class.simpleName
        )
    }

    internal fun openPolicyFragment() {
        addFragment(
            R.id.frContainer,
            OtherPolicyFragment.newInstance(),
            {
                it.animSlideInRightSlideOutRight()
            },
            OtherPolicyFragment::class.simpleName
        )
    }

    /**
     * true maps to RESULT_OK and false to RESULT_CANCELED. finish follows right away, so the
     * caller receives the result as soon as this activity closes.
     */
    internal fun setResultToBookingConfirm(isLoginSuccess: Boolean) {
        setResult(
            if (isLoginSuccess) {
                RESULT_OK
            } else {
                RESULT_CANCELED
            }
        )
        finish()
    }

    /**
     * Both starts use FLAG_ACTIVITY_NEW_TASK. The first uses the application context, which has no
     * task of its own, and targets the launcher's main activity through a selector intent.
     */
    private fun restartApp(context: Context) {
        val intent =
            IntentCompat.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        context.applicationContext.startActivity(intent)
        // Start WelcomeActivity
        (Intent(context, WelcomeActivity::class.java)).apply {
            this@apply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            context.startActivity(it)
        }

        // finishAffinity closes this task's activities first, then exitProcess(0) ends the
        // process. Nothing after this call runs.
        finishAffinity()
        exitProcess(0)
    }
}

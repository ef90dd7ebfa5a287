/*
 * Base activity for the app's screens. On creation it shows the status bar, sets Japanese as the
 * default locale, sends the Firebase push token to Repro, and listens for AuthEvent so it can
 * alert and log out. The unauthorized alert, handleCommonError and the guest dialog all check the
 * shared Constant.isShowGlobalError flag before showing a dialog. Each sets the flag when it shows
 * one and clears it in the dismiss callback, so these dialogs never stack. dispatchTouchEvent
 * hides the keyboard after a short tap away from a focused EditText, and afterViewCreated runs
 * from onPostCreate.
 */
package vn.fenridor.fastnail.arch.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.google.firebase.messaging.FirebaseMessaging

import dagger.hilt.android.AndroidEntryPoint

import io.repro.android.Repro

import java.util.Locale

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.event.AuthEvent
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.hideKeyboard
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.utils.TimeUtils
import vn.fenridor.fastnail.arch.widgets.ProgressDialog
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.features.welcome.UserProfile
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
abstract class BaseActivity(layoutId: Int) : Hilt_BaseActivity(layoutId) {

    companion object {
        /**
         * Milliseconds, since it is compared against a SystemClock.elapsedRealtime difference; a
         * down-to-up gap of 150 ms or less counts as a tap.
         */
        private const val HIDE_KEYBOARD_TOUCH_TIME_THRESHOLD = 150
    }

    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private var touchDownTime: Long = 0L
    /**
     * One instance, reused for every show and dismiss made through progressDialogStatus.
     */
    private val progressDialog by lazy { ProgressDialog.newInstance() }
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated per tap.
     */
    private val location = IntArray(2)

    private val globalViewModel by viewModels<GlobalViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar()
        setLocale(this)
        sendFirebaseToken()
        // Only the resumed activity reacts. The guest check runs first: with a blank token it
        // shows the guest dialog, which logs out on click, and returns true, so the unauthorized
        // alert is skipped.
        listenEvent(AuthEvent::class.java) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED && !isShowGuestUserDialog { logout() }
                && !Constant.isShowGlobalError
            ) {
                // Set before the alert is shown, so a second AuthEvent arriving meanwhile is
                // ignored.
                Constant.isShowGlobalError = true
                val error = getString(R.string.unauthorized_message)
                showErrorAlert(message = error, onDismiss = {
                    Constant.isShowGlobalError = false
                    logout()
                })
            }
        }
    }

    // After the subclass's onCreate, so that afterViewCreated sees the extras it read there.
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        afterViewCreated()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Captured before dispatch, because the touched view may take focus while handling the
        // event.
        val oldFocus = currentFocus
        // Views handle the event first; their result is returned unchanged whatever happens below.
        val ret = super.dispatchTouchEvent(event)

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                touchDownTime = SystemClock.elapsedRealtime()
            }

            MotionEvent.ACTION_UP -> {
                val elapsed = SystemClock.elapsedRealtime() - touchDownTime
                // A short tap while an EditText had focus: drop the focus and the keyboard
                if (elapsed <= HIDE_KEYBOARD_TOUCH_TIME_THRESHOLD && oldFocus is EditText) {
                    // Focus has moved from the EditText to another kind of view or to nothing, so
                    // that focus is dropped and the keyboard hidden.
                    if (currentFocus !is EditText) {
                        currentFocus?.clearFocus()
                        hideKeyboard(currentFocus)
                    } else {
                        currentFocus?.let {
                            it.getLocationOnScreen(location)
                            // Turns the raw screen point into the view's parent coordinates.
                            // Example: left=20, on-screen x=100, rawX=90 gives x=90+20-100=10,
                            // which is left of 20 and so outside.
                            val x = event.rawX + it.left - location[0]
                            val y = event.rawY + it.top - location[1]

                            if (x < it.left || x >= it.right || y < it.top || y > it.bottom) {
                                (it.rootView as? ViewGroup)?.apply {
                                    val oldValue = descendantFocusability
                                    // Blocking descendants during clearFocus stops the framework
                                    // from handing focus straight to the first focusable view; the
                                    // old setting is restored right after.
                                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                    it.clearFocus()
                                    descendantFocusability = oldValue
                                }
                                hideKeyboard(it)
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }

        return ret
    }

    private fun setLocale(activity: Activity) {
        // Sets the process default locale and updates the activity's resource configuration object
        // to Japanese on every creation.
        val locale = Locale.JAPANESE
        Locale.setDefault(locale)
        val configuration = activity.resources.configuration
        configuration.setLocale(locale)
        activity.createConfigurationContext(configuration)
    }

    internal fun hideStatusBar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * color is a color resource id, not a color value. Only the two light colors get dark status
     * bar icons; any other color sets visibility to 0, which also clears flags set by
     * hideSystemUI.
     */
    internal fun setColorStatusBar(color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (color == R.color.colorChablis || color == R.color.white)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            window.decorView.systemUiVisibility = 0
    }

    /**
     * The default white gets the light status bar flag through setColorStatusBar.
     */
    internal fun showStatusBar(color: Int = R.color.white) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setColorStatusBar(color)
    }

    /**
     * Does nothing when the message is null or a global dialog is already up. Unauthorized and
     * server errors show the server message and run block on dismiss. Force update shows fixed
     * text and opens the store instead. An error that is both unauthorized and force-update takes
     * the first branch, and all other errors are ignored here.
     */
    internal fun handleCommonError(errorModel: ErrorModel, block: () -> Unit = {}) {
        errorModel.message?.let {
            if (!Constant.isShowGlobalError) {
                when {
                    errorModel.isUnAuthorized || errorModel.isInternalServerError -> {
                        Constant.isShowGlobalError = true
                        showErrorAlert(message = it) {
                            Constant.isShowGlobalError = false
                            block.invoke()
                        }
                    }
                    errorModel.isForceUpdate -> {
                        Constant.isShowGlobalError = true
                        val errorMessage = getString(R.string.message_force_update)
                        val buttonText = getString(R.string.dialog_button_force_update)
                        showErrorAlert(message = errorMessage, buttonText = buttonText, onDismiss = {
                            Constant.isShowGlobalError = false
                            openPlayStore()
                        })
                    }
                }
            }
        }
    }

    internal fun progressDialogStatus(isShow: Boolean) {
        // Exceptions from showing or dismissing, such as after state is saved, are swallowed.
        // The one dialog instance is added at once and only when not added yet, since two
        // loadings that overlap would otherwise add it twice.
        try {
            if (isShow) {
                // showNow commits at once, so isAdded is already true when the next call arrives.
                if (!progressDialog.isAdded) progressDialog.showNow(
                    supportFragmentManager,
                    "ProgressDialog"
                )
            } else {
                // Allowing state loss lets dismissal happen after the state has been saved.
                progressDialog.dismissAllowingStateLoss()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Replaces all visibility flags, which drops the light status bar flag.
     */
    internal fun hideSystemUI() {
        // Hides the system bars.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                )
    }

    /**
     * Called once per creation, after the subclass's onCreate has finished.
     */
    abstract fun afterViewCreated()

    /**
     * Acts only when the view model's logout returns true. It opens WelcomeActivity with
     * KEY_LOGOUT and the optional deep link, with both CLEAR_TOP and NEW_TASK set. It then deletes
     * the push token and finishes every activity in this task.
     */
    internal fun logout(dataDeeplink: Uri? = null) {
        if (globalViewModel.logout()) {
            val intent = Intent(this, WelcomeActivity::class.java).apply {
                data = dataDeeplink
                putExtra("KEY_LOGOUT", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent, null)

            FirebaseMessaging.getInstance().deleteToken()
            finishAffinity()
        }
    }

    internal fun getToken(): String {
        return globalViewModel.getToken()
    }

    internal fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    internal fun pushUserProfile(userData: UserData?) {
        Repro.setUserID(userData?.id.toString())
        Repro.setStringUserProfile(UserProfile.APP_VERSION.value, "2.0.27")
        userData?.lastVisit?.let {
            Repro.setStringUserProfile(UserProfile.LAST_VISIT_DATE.value, it)
        }
        userData?.visiteds?.let {
            Repro.setIntUserProfile(UserProfile.NUMBER_OF_VISIT.value, it)
        }
        // Sends 0 when the user or its id is missing.
        Repro.setIntUserProfile(UserProfile.MEMBER_NUMBER.value, userData?.id?.toInt() ?: 0)
        // A missing birthday becomes an empty string, and a result of -1 means no month, so no
        // attribute is sent.
        val month = TimeUtils.getMonth(userData?.birthDay ?: "")
        if (month != -1)
            Repro.setIntUserProfile(UserProfile.BIRTH_MONTH.value, month)
        userData?.favoriteCount?.let {
            Repro.setIntUserProfile(UserProfile.FAVORITE_COUNT.value, it)
        }
        Repro.setStringUserProfile(
            UserProfile.PREFECTURES.value,
            userData?.prefectures?.name ?: ""
        )

        // Sends the push token again after the user ID has been set.
        sendFirebaseToken()
    }

    fun sendFirebaseToken() {
        // Asynchronous: a failed token fetch is ignored. Called from both onCreate and
        // pushUserProfile.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Repro.setPushRegistrationID(task.result as String)
            }
        }
    }

    /**
     * A blank token marks a guest. Returns true only when the guest dialog was shown, and false
     * for members or while another global dialog is up. On click the flag is cleared before
     * onClick runs.
     */
    internal fun isShowGuestUserDialog(onClick: () -> Unit = {}): Boolean {
        if (getToken().isBlank() && !Constant.isShowGlobalError) {
            Constant.isShowGlobalError = true
            val title = getString(R.string.dialog_quest_user_title)
            val content = getString(R.string.dialog_quest_user_content)
            val textButton = getString(R.string.dialog_quest_user_register_as_member)
            showOneButtonDialog(title, content, textButton, {
                it.dismiss()
                Constant.isShowGlobalError = false
                onClick.invoke()
            })
            return true
        }
        return false
    }

    internal fun openPlayStore(){
        try {
            // Tries the market URL first and falls back to the web URL when no app can open it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_market_url))))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url))))
        }
    }

}

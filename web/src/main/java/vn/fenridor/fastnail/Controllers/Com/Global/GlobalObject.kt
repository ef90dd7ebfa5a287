/*
 * Holds process-wide app state: weak handles to the main and reserve activities, a list of login
 * listeners, and login and first-launch flags kept in the app's private SharedPreferences file.
 * setLoginStatus both notifies listeners and writes the stored login flag. isLogged only reads
 * that flag, and isFist reads and clears the first-launch flag. The activity getters return null
 * once the activity has been garbage collected, so callers must handle null.
 */
package vn.fenridor.fastnail.Controllers.Com.Global

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity
import vn.fenridor.fastnail.R

object GlobalObject {
    /**
     * Kept only in memory and starts false, so whether setLoginStatus notifies depends on its
     * previous call in this process, not on the stored flag; e.g. a fresh process calling
     * setLoginStatus(a, true) notifies even if true was already stored.
     */
    private var gIsLogin = false
    private var _mainActivity: WeakReference<MainActivity>? = null
    private var _reserveActivity: WeakReference<ReserveActivity>? = null
    private val listenners = ArrayList<IGlobalStateChangEvent>()

    fun setMainActivity(m: MainActivity) {
        _mainActivity = WeakReference(m)
    }

    fun getMainActivity(): MainActivity? {
        return _mainActivity?.get()
    }

    fun setReserveActivity(m: ReserveActivity?) {
        _reserveActivity = WeakReference(m)
    }

    fun getReserveActivity(): ReserveActivity? {
        return _reserveActivity?.get()
    }

    fun addGlobalStateChangedListener(listener: IGlobalStateChangEvent) {
        listenners.add(listener)
    }

    fun removeGlobalStateChangedListener(listener: IGlobalStateChangEvent) {
        // Removes only the first equal entry; add does not check for duplicates, so a listener
        // added twice needs two removes.
        val index = listenners.indexOf(listener)
        if (index > -1) {
            listenners.removeAt(index)
        }
    }

    fun isLogged(activity: Activity): Boolean {
        val sharedPreferences =
            activity.getSharedPreferences(
                activity.resources.getString(R.string.preference_key),
                Context.MODE_PRIVATE
            )
        return sharedPreferences.getBoolean(
            activity.resources.getString(R.string.preference_logined_key),
            false
        )
    }

    fun setLoginStatus(activity: Activity, on: Boolean) {
        // Listeners run before gIsLogin and the preference are updated, so isLogged called inside
        // loginStatusChanged returns the previous stored value.
        if (gIsLogin != on) {
            listenners.forEach {
                it.loginStatusChanged(on)
            }
        }
        gIsLogin = on
        val sharedPreferences =
            activity.getSharedPreferences(
                activity.resources.getString(R.string.preference_key),
                Context.MODE_PRIVATE
            )
        val key = activity.resources.getString(R.string.preference_logined_key)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, on)
        editor.apply()
    }

    fun isFist(activity: Activity): Boolean {
        val sharedPreferences =
            activity.getSharedPreferences(
                activity.resources.getString(R.string.preference_key),
                Context.MODE_PRIVATE
            )
        val key = activity.resources.getString(R.string.preference_is_firstaction_key)
        // A missing key counts as true, so the first call ever returns true and stores false, and
        // every later call returns false.
        if (sharedPreferences.getBoolean(key, true)) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, false)
            editor.apply()
            return true
        }
        return false
    }
}

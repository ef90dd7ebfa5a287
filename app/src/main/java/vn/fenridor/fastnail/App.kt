package vn.fenridor.fastnail

import dagger.hilt.android.HiltAndroidApp

import io.repro.android.Repro

/**
 * The native app's Application: Hilt's singleton component (through Hilt_App) and the Repro
 * setup, in the order the other generation's Application does it.
 */
@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        const val REPRO_TOKEN = "YOUR_REPRO_TOKEN"
    }

    override fun onCreate() {
        // Hilt_App injects this App inside super.onCreate, so injected fields are ready only after
        // this call.
        super.onCreate()
        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setup(this, REPRO_TOKEN)
        Repro.enablePushNotification()
    }
}

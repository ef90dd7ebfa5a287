/*
 * Application subclass that configures the Repro SDK in onCreate, which runs at process start
 * before any activity or service.
 */
package vn.fenridor.fastnail.Controllers.App

import android.app.Application

import io.repro.android.Repro

import vn.fenridor.fastnail.Common.CommonConst

class Convano: Application() {
    override fun onCreate() {
        super.onCreate()
        Repro.disableInAppMessagesOnForegroundTransition()
        Repro.setup(this, CommonConst.REPRO_TOKEN)
        Repro.enablePushNotification()
    }
}

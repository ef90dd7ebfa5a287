/*
 * Starts activities from only a reified type argument: newIntent builds an explicit Intent for T's
 * class, init fills it in, and then the platform start call runs with the optional options.
 */
package vn.fenridor.fastnail.arch.extentions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

inline fun <reified T> Activity.startActivity(options: Bundle? = null, init: Intent.() -> Unit = {}) {
    val intent = newIntent<T>(this)
    init(intent)
    startActivity(intent, options)
}

inline fun <reified T> Fragment.startActivity(options: Bundle? = null, init: Intent.() -> Unit = {}) {
    val intent = newIntent<T>(requireContext())
    init(intent)
    startActivity(intent, options)
}

inline fun <reified T> Activity.startActivityForResult(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    init(intent)
    startActivityForResult(intent, requestCode, options)
}

/**
 * PublishedApi lets the public inline functions call this internal helper once they are inlined.
 */
@PublishedApi
internal inline fun <reified T> newIntent(context: Context) = Intent(context, T::class.java)

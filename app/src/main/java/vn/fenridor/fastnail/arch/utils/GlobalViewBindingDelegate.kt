/*
 * Lets a View expose a ViewBinding as a read-only delegated property.
 */
package vn.fenridor.fastnail.arch.utils

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class GlobalViewBindingDelegate<T : ViewBinding>(
    val viewBinder: (View) -> T
) : ReadOnlyProperty<View, T> {
    override fun getValue(thisRef: View, property: KProperty<*>): T {
        // Nothing is cached, so each read calls viewBinder on the View again.
        return viewBinder(thisRef)
    }
}

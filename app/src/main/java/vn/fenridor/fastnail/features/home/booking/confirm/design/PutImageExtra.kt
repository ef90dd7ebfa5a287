/*
 * Callable applied through Intent.also that stores the given image string under the key_image
 * extra.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import android.content.Intent

internal class PutImageExtra(private val image: String) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("key_image", image)
    }
}

/*
 * Stores the given image string in an Intent under the key_image extra.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import android.content.Intent

internal class ImageExtraSetterAlt(private val image: String) : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    intent.putExtra("key_image", image)
  }
}

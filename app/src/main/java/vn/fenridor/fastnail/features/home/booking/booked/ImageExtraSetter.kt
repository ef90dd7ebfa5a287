package vn.fenridor.fastnail.features.home.booking.booked

import android.content.Intent

// Puts the image into the intent extras
internal class ImageExtraSetter(private val image: String) : (Intent) -> Unit {
  /**
   * Uses the same extra key as ImageExtraSetterAlt, so either can fill the receiving screen.
   */
  override fun invoke(intent: Intent) {
    intent.putExtra("key_image", image)
  }
}

/*
 * Fills an Intent with the shop id and fixed flags: not opened from my page, and the screen
 * finishes when back is pressed.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import android.content.Intent

// Extras for opening the shop detail screen
internal class ShopDetailIntentExtras(private val shopId: Long) : (Intent) -> Unit {
  override fun invoke(intent: Intent) {
    intent.putExtra("KEY_SHOP_ID", shopId)
    intent.putExtra("key_from_my_page", false)
    intent.putExtra("key_finish_on_back", true)
  }
}

package vn.fenridor.fastnail.features.home.booking.booked

import android.content.Intent

/** The image extra of the zoom screen (ImageExtraSetter). */
fun Intent.zoomImageExtras(url: String): Intent = apply { ImageExtraSetter(url)(this) }

/** The store-detail extras of a booking screen opened from the booked detail (ShopDetailIntentExtras). */
fun Intent.shopIdExtras(shopId: Long): Intent = apply { ShopDetailIntentExtras(shopId)(this) }

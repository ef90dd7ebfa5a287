package vn.fenridor.fastnail.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A page of the tutorial: its title and picture.
 */
data class Tutorial(
    @StringRes val title: Int,
    @DrawableRes val image: Int
)

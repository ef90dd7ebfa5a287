/*
 * Mutable Parcelable named amount with a switch flag, defaulting to zero and true.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NailSpecItem(var name:String, var amount:Int = 0, var isSwitchItem: Boolean = true): Parcelable

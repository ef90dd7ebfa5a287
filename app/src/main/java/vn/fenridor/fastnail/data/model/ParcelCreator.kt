package vn.fenridor.fastnail.data.model

import android.os.Parcelable

/**
 * The static CREATOR of a Parcelable class, also of a @Parcelize one (whose generated CREATOR
 * Kotlin sources cannot name).
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>

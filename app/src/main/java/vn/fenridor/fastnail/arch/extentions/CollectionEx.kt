/*
 * Two helpers copy a possibly null list into a fresh list of the other type.
 */
package vn.fenridor.fastnail.arch.extentions

@Suppress("SENSELESS_COMPARISON")
fun <T> MutableList<T>?.toArrayList(): ArrayList<T> {
    val list: ArrayList<T> = ArrayList<T>()

    // A null receiver skips the loop and yields an empty list, never null.
    if (this != null) {
        for (item in this) {
            list.add(item)
        }
    }

    return list
}

@Suppress("SENSELESS_COMPARISON")
fun <T> ArrayList<T>?.toMutableList(): MutableList<T> {
    val list: MutableList<T> = mutableListOf()

    if (this != null) {
        for (item in this) {
            list.add(item)
        }
    }

    return list
}

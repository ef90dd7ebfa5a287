/*
 * Calls collectBlock with the latest pair from two flows, first when both have emitted, then on
 * every new emission from either.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend inline fun <T1, T2> Fragment.collectCombinedTwo(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    crossinline collectBlock: (T1, T2) -> Unit
) {
    flow1.combine(flow2) { data1, data2 ->
        collectBlock.invoke(data1, data2)
    }.collect {}
}

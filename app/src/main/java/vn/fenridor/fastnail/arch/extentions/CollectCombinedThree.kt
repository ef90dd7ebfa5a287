/*
 * Works like the four-flow version, but for three flows.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend inline fun <T1, T2, T3> Fragment.collectCombinedThree(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    crossinline collectBlock: (T1, T2, T3) -> Unit
) {
    // The empty collect drives the combined flow, so this call suspends until every source
    // completes or the caller is cancelled.
    combine(flow1, flow2, flow3) { data1, data2, data3 ->
        collectBlock.invoke(data1, data2, data3)
    }.collect {}
}

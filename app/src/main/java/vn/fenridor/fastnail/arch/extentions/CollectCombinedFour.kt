/*
 * Suspends while collecting four flows together, calling collectBlock with each flow's latest
 * value once all four have emitted, and again whenever any of them emits.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend inline fun <T1, T2, T3, T4> Fragment.collectCombinedFour(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    crossinline collectBlock: (T1, T2, T3, T4) -> Unit
) {
    combine(flow1, flow2, flow3, flow4) { data1, data2, data3, data4 ->
        collectBlock.invoke(data1, data2, data3, data4)
    }.collect {}
}

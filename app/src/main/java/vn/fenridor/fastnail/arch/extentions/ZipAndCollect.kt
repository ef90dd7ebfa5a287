/*
 * Calls collectBlock on the nth items of both flows as a pair; collection ends when the shorter
 * flow completes.
 */
package vn.fenridor.fastnail.arch.extentions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip

internal suspend fun <T1, T2> zipAndCollect(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    collectBlock: (T1, T2) -> Unit
) {
    flow1.zip(flow2) { data1, data2 ->
        collectBlock.invoke(data1, data2)
    }.collect {}
}

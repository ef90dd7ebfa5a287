package vn.fenridor.fastnail.arch.extentions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip

suspend fun <T1, T2> zipFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    collectBlock: (T1, T2) -> Unit
) {
    // Pairs items one-to-one and stops when the shorter flow completes; the empty collect only
    // drives the zip.
    flow1
        .zip(flow2) { t1, t2 -> collectBlock(t1, t2) }
        .collect {}
}

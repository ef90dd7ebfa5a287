/*
 * Wraps a plain two-argument callback as the suspend transform that combine requires, with a Unit
 * result.
 */
package vn.fenridor.fastnail.arch.extentions

internal class CombineFlowsLambda<in T1, in T2>(private val collectBlock: (T1, T2) -> Unit) :
        suspend (T1, T2) -> Unit {
    override suspend fun invoke(t1: T1, t2: T2) {
        collectBlock.invoke(t1, t2)
    }
}

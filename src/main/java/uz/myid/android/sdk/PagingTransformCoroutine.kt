/*
 * Forwards each load state to collector through TransformCollector once the differ is idle.
 */
package uz.myid.android.sdk

internal suspend fun Flow<CombinedLoadStates>.pagingTransform(
    differ: AsyncDiffer,
    collector: FlowCollector<CombinedLoadStates>,
) = this.collect(TransformCollector(differ = differ, collector = collector))

/*
 * Single-method contract returning data of any type, or null, for a LazyState.
 */
package uz.myid.android.sdk

interface DataSource2 {
    fun fetchData(state: LazyState<*>): Any?
}

/*
 * Contract for update, fetch and submit operations that all return untyped results.
 */
package uz.myid.android.sdk

interface Repository {

    fun update(items: List<*>, childMap: ChildMap): Any?

    fun fetch(childMap: ChildMap): Any?

    fun submit(event: RepositoryEvent): Any?

}

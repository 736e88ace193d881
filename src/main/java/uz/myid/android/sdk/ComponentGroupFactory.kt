/*
 * Groups identified components into one read-only set keyed by their ids.
 */
package uz.myid.android.sdk

internal object ComponentGroupFactory {

  /**
   * If two components share an id, the later one replaces the earlier value, but the key keeps the
   * position it was first inserted at.
   */
  fun ofComponents(components: Collection<IdentifiedItem2>): ReadOnlyModels =
      components
          .associateByTo(LinkedHashMap(), IdentifiedItem2::id)
          .let { ReadOnlyModels("unspecified", it) }
}

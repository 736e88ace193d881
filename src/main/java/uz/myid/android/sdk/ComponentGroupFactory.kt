package uz.myid.android.sdk

object ComponentGroupFactory {

  /**
   * Duplicate ids keep only the last component.
   */
  fun ofComponents(components: Collection<IdentifiedItem2>): ReadOnlyModels =
      components
          .associateBy(IdentifiedItem2::id)
          .let { ReadOnlyModels("unspecified", it) }
}

package uz.myid.android.sdk

/**
 * A set of descriptors of inline types.
 */
object InlineTypes {
  @JvmField
  val inlineTypes: Set<DataDescriptor> = setOf(
    Normal.descriptor,
    RGBA6565.descriptor,
    AlphaF8.descriptor,
    RGB565.descriptor
  )

  /**
   * @return Whether the given type is included in the set of inline types.
   */
  @JvmStatic
  fun isInlineType(type: DataDescriptor): Boolean {
    // Both the inline flag and membership are required; a descriptor in the set without the flag
    // returns false.
    return type.isInline && type in inlineTypes
  }
}

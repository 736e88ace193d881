/*
 * Wraps a CharSequence in an inline value class that is itself a CharSequence, forwarding length,
 * indexing, slicing and toString unchanged.
 */
package uz.gallenex.core.network.model.localized

@JvmInline
public value class LocalizedResourceResponse(
  private val content: CharSequence,
) : CharSequence {

  override val length: Int
    get() = content.length

  override fun get(index: Int): Char = content[index]

  override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
    content.subSequence(startIndex, endIndex)

  override fun toString(): String = content.toString()
}

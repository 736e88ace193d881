package uz.myid.android.sdk

/**
 * Function which returns the same [value] for every index.
 */
internal class ConstantFunction2<out O : Any?>(
  private val value: O
) : (Int) -> O {

  /**
   * The index is ignored, so every position maps to the same value.
   */
  override fun invoke(input: Int): O = value
}

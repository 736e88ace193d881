/*
 * Supplies button colour schemes as a sealed set of two singleton palettes, each resolving
 * primary, secondary and tertiary colours from the current MaterialTheme. Every getter is
 * composable, so it can only be read during composition. The theme accessors are used by their
 * names as they stand. A caller picks a palette object and reads its three colours to style a
 * button.
 */
package uz.myid.android.sdk

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public sealed class ButtonColors {
  @Composable
  public abstract fun primaryColor(): Color

  @Composable
  public abstract fun secondaryColor(): Color

  @Composable
  public abstract fun tertiaryColor(): Color

  public object DefaultButtonColors : ButtonColors() {
    @Composable
    public override fun primaryColor(): Color =
      MaterialTheme.getLifecycleOwner().defaultColor

    /**
     * Returns the same defaultColor as primaryColor, so the default palette shows no contrast
     * between primary and secondary.
     */
    @Composable
    public override fun secondaryColor(): Color =
      MaterialTheme.getLifecycleOwner().defaultColor

    @Composable
    public override fun tertiaryColor(): Color =
      MaterialTheme.getLifecycleOwner().tertiaryDefault

    /**
     * Equality is by type, so any DefaultButtonColors reference compares equal to this object.
     */
    public override fun equals(other: Any?): Boolean = this === other || other is DefaultButtonColors

    public override fun hashCode(): Int = -908037614

    public override fun toString(): String = "Default"
  }

  public object AccentedButtonColors : ButtonColors() {
    @Composable
    public override fun primaryColor(): Color =
      MaterialTheme.getScreenStack().primary

    @Composable
    public override fun secondaryColor(): Color =
      MaterialTheme.getScreenStack().secondary

    @Composable
    public override fun tertiaryColor(): Color =
      MaterialTheme.getLifecycleOwner().tertiary

    public override fun equals(other: Any?): Boolean = this === other || other is AccentedButtonColors

    public override fun hashCode(): Int = -875260616

    public override fun toString(): String = "Accented"
  }
}

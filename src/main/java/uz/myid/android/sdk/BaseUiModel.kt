/*
 * Defines the model a button is drawn from: its text, size, colour type, enabled and loading flags
 * and optional icons. Concrete values are built through the companion's factories, which all
 * return the DefaultImpl data class and fill any unset field from DEFAULT_SIZE, DEFAULT_TYPE or
 * false/null. copy rebuilds any BaseUiModel as a DefaultImpl, so a caller can change one field
 * without knowing the concrete subclass.
 */
package uz.myid.android.sdk

abstract class BaseUiModel : IdentifiedItem2 {

  abstract val text: TextValue

  abstract val size: SizeToken

  abstract val type: ButtonColors2

  abstract val isEnabled: Boolean

  open val isLoading: Boolean = false

  open val leftIcon: IconValue? = null

  open val rightIcon: IconValue? = null

  /**
   * Every model built by the companion's create carries this same id; only copy passes on a
   * different one.
   */
  override val id: String = "unspecified"

  companion object ComponentFactory {

    val DEFAULT_SIZE: SizeToken = SizeToken.MediumSize

    val DEFAULT_TYPE: ButtonColors2 = ButtonStyle.PrimaryStyle
    /**
     * The right icon is always null here. For example, create(t) gives a medium, primary, enabled,
     * not-loading button with no icons.
     */
    fun create(text: TextValue,
               size: SizeToken = DEFAULT_SIZE,
               type: ButtonColors2 = DEFAULT_TYPE,
               enabled: Boolean = true,
               loading: Boolean = false,
               leftIcon: IconValue? = null): DefaultImpl =
        DefaultImpl(
            id = "unspecified",
            text = text,
            size = size,
            type = type,
            isEnabled = enabled,
            isLoading = loading,
            leftIcon = leftIcon,
            rightIcon = null
        )

    /** A default button over a string resource, as the AsiaPay error sheets make theirs. */
    fun create(textRes: Int): DefaultImpl = create(text = TextValue(textRes))

    /**
     * Does the same as create(textRes), under a shorter name.
     */
    fun text(value: Int): DefaultImpl = create(text = TextValue(value))

    /**
     * Only text, size, type and enabled can be replaced; id, loading state and both icons always
     * come from n.
     */
    fun copy(n: BaseUiModel,
             text: TextValue = n.text,
             size: SizeToken = n.size,
             type: ButtonColors2 = n.type,
             enabled: Boolean = n.isEnabled): DefaultImpl = DefaultImpl(
        id = n.id,
        text = text,
        size = size,
        type = type,
        isEnabled = enabled,
        isLoading = n.isLoading,
        leftIcon = n.leftIcon,
        rightIcon = n.rightIcon
    )

    data class DefaultImpl(
        override val id: String,
        override val text: TextValue,
        override val size: SizeToken,
        override val type: ButtonColors2,
        override val isEnabled: Boolean,
        override val isLoading: Boolean,
        override val leftIcon: IconValue?,
        override val rightIcon: IconValue?
    ) : BaseUiModel()
  }
}

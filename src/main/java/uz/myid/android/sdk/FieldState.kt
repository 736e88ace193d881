/*
 * Models a text field's state: the abstract base supplies defaults, create builds a DefaultImpl
 * data class holding every value, and copy snapshots any FieldState into a DefaultImpl with a new
 * value. Because DefaultImpl is a data class, two states are equal only when all fourteen
 * properties match. Adding a property needs edits to the base, create, DefaultImpl and copy, or
 * copy will reset it to the create default.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Base state of a text field. Implementations override only what differs from the defaults below;
 * [DefaultImpl] carries every value explicitly.
 */
public abstract class FieldState : IdentifiedItem2 {

    /**
     * The only property here with no default; id comes from IdentifiedItem2.
     */
    public abstract val value: String

    /**
     * Enabled by default; readOnly is a separate flag and also defaults to allowing edits.
     */
    public open val enabled: Boolean get() = true

    public open val readOnly: Boolean get() = false

    public open val label: TextValue? get() = null

    public open val placeholder: TextValue? get() = null

    public open val caption: TextValue? get() = null

    public open val isError: Boolean get() = false

    public open val loading: Boolean get() = false

    /**
     * None shows the value unchanged, with no masking or formatting.
     */
    public open val visualTransformation: VisualTransformation get() = VisualTransformation.None

    public open val keyboardOptions: KeyboardOptions get() = KeyboardOptions.Default

    public open val keyboardActions: KeyboardActions get() = KeyboardActions.Default

    /**
     * Fields are single-line unless a subclass or create says otherwise.
     */
    public open val singleLine: Boolean get() = true

    public open val systemSuccess: TextValue? get() = null

    /**
     * copy is an extension declared in the companion, so outside FieldState and its subclasses it
     * must be imported from FieldState.Companion to be called.
     */
    public companion object {
        /**
         * Returns a [DefaultImpl] holding all values of this state with [value] replaced.
         */
        public fun FieldState.copy(value: String): DefaultImpl =
            create(
                id = id,
                value = value,
                enabled = enabled,
                readOnly = readOnly,
                label = label,
                placeholder = placeholder,
                caption = caption,
                isError = isError,
                loading = loading,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                systemSuccess = systemSuccess
            )

        /**
         * Only value is required; an omitted id becomes unspecified, so every state built without
         * an id shares that id. The parameter defaults match the base getters, so create(value =
         * v) gives the same values as a subclass that overrides only id and value.
         */
        public fun create(
            id: String = "unspecified",
            value: String,
            enabled: Boolean = true,
            readOnly: Boolean = false,
            label: TextValue? = null,
            placeholder: TextValue? = null,
            caption: TextValue? = null,
            isError: Boolean = false,
            loading: Boolean = false,
            visualTransformation: VisualTransformation = VisualTransformation.None,
            keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
            keyboardActions: KeyboardActions = KeyboardActions.Default,
            singleLine: Boolean = true,
            systemSuccess: TextValue? = null
        ): DefaultImpl = DefaultImpl(
                id,
                value,
                enabled,
                readOnly,
                label,
                placeholder,
                caption,
                isError,
                loading,
                visualTransformation,
                keyboardOptions,
                keyboardActions,
                singleLine,
                systemSuccess
            )

        /**
         * Concrete state returned by [create] and [copy].
         */
        public data class DefaultImpl(
            override val id: String,
            override val value: String,
            override val enabled: Boolean,
            override val readOnly: Boolean,
            override val label: TextValue?,
            override val placeholder: TextValue?,
            override val caption: TextValue?,
            override val isError: Boolean,
            override val loading: Boolean,
            override val visualTransformation: VisualTransformation,
            override val keyboardOptions: KeyboardOptions,
            override val keyboardActions: KeyboardActions,
            override val singleLine: Boolean,
            override val systemSuccess: TextValue?,
        ) : FieldState()
    }
}

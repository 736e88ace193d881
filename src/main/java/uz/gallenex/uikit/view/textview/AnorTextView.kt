/*
 * Extends MaterialTextView so that each text appearance it applies comes with a typeface chosen
 * from TypefaceCache by font type and italic flag. The init block reads a typography style, an
 * italic flag, an optional font type and an optional color from XML. The public
 * setTextAppearance(TypographyStyle) repeats the style-plus-typeface step for callers in code.
 */
package uz.gallenex.uikit.view.textview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.FontTypes
import uz.myid.android.sdk.SerializationConstructor
import uz.myid.android.sdk.TypefaceCache
import uz.myid.android.sdk.TypefaceCache.TypefaceKey
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.resolveColor

open class AnorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * Whether the italic variant of the typeface is used
     */
    private val italic: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, ComponentStyleable.TEXT_VIEW, 0, 0
        )

        // Falls back to the medium body style when the index is out of range
        val appearance = TypographyStyle.entries.toTypedArray().getOrElse(
            typedArray.getInt(
                3,
                R.style.Typography_Body_Medium,
            )
        ) { TypographyStyle.BodyMedium }

        // Italic is on only when the attribute equals exactly 1; any other value, or no value,
        // leaves it off.
        italic = (typedArray.getInt(1, 0) == 1)

        // Check if the `fontType` attribute is specified
        if (typedArray.hasValue(2)) {
            val type = typedArray.getInt(
                2, FontTypes.DEFAULT_FONT_TYPE
            )

            // The appearance is applied first and the typeface afterwards, so the font type from
            // XML, not the style's, decides the final typeface.
            super.setTextAppearance(context, appearance.resId)

            setTypeface(
                TypefaceCache.getTypeface(
                    context = context, key = TypefaceKey(
                        name = FontTypes.mapper.map(type), italic = italic
                    )
                )
            )
        } else {
            setTextAppearance(appearance)
        }


        if (typedArray.hasValue(0)) {
            val customColor = typedArray.getColor(0, 0)

            // A color that resolves to 0, fully transparent black included, falls back to the
            // theme's colorBodyTextPrimary.
            if (customColor != 0) setTextColor(customColor)
            else setTextColor(
                R.attr.colorBodyTextPrimary.resolveColor(context)
            )
        }

        typedArray.recycle()

        // Drops the extra font padding above and below the text.
        includeFontPadding = false
    }

    /**
     * Applies the given typography style together with the typeface of its font type.
     *
     * @param style the typography style to apply
     */
    fun setTextAppearance(style: TypographyStyle) {
        val attrs = intArrayOf(R.attr.fontType)
        // Reads the fontType attribute from the style resource itself, defaulting to
        // FontTypes.DEFAULT_FONT_TYPE, and recycles the array before the value is used.
        val i = context.obtainStyledAttributes(style.resId, attrs).let { typedArray ->
            val index = typedArray.getInt(0, FontTypes.DEFAULT_FONT_TYPE).also { typedArray.recycle() }
            index
        }

        super.setTextAppearance(context, style.resId)

        // Set after super.setTextAppearance so that call cannot override the chosen typeface; the
        // italic flag is the value read in init.
        setTypeface(
            TypefaceCache.getTypeface(
                context = context, key = TypefaceKey(
                    name = FontTypes.mapper.map(i), italic = italic
                )
            )
        )
    }

    @SerializationConstructor
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
    }

    @SerializationConstructor
    final override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
    }
}

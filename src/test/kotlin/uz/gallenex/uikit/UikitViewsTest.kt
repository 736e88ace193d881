/*
 * Robolectric checks of four uikit views, all built on one themed context. They cover the size,
 * weight and font padding that the text-style attribute gives AnorTextView, and the checked state
 * and text colour that Tag toggles on click. They also cover the last four digits and end icon
 * that CardNumberBadge shows, and how SectionHint wires its button and its loading state. Each
 * test builds its view fresh, and expected colours are read from the same theme the views resolve
 * against.
 */
package uz.gallenex.uikit

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.badge.CardNumberBadge
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonState
import uz.gallenex.uikit.view.hint.SectionHint
import uz.gallenex.uikit.view.tag.Tag
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.myid.android.sdk.CardType

@RunWith(RobolectricTestRunner::class)
class UikitViewsTest {

    /**
     * The uikit overlay is applied on top of the primary theme with force set to true, so its
     * attributes override the base theme's. The themeColor expectations only match because the
     * views and the test both use this one context.
     */
    private val context: Context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Primary)
        .apply { theme.applyStyle(R.style.ThemeOverlay_Uikit, true) }

    /**
     * Resolves a theme attribute to its raw data word. With resolveRefs true, a colour reference
     * is followed to its value, so the result compares directly with a view's currentTextColor. An
     * attribute that does not resolve leaves data at 0.
     */
    private fun themeColor(attr: Int): Int = TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

    @Test
    fun textStyleAttributeAppliesTheTypographyStyleAndItsFont() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ui_textStyle, "19") // TypographyStyle.Headline: 28sp, bold
            .build()
        val view = AnorTextView(context, attrs)

        // The value is converted with the test's own display metrics, so the comparison holds at
        // any density; textSize is in pixels.
        val expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28f, context.resources.displayMetrics)
        assertEquals(expected, view.textSize, 0.01f)
        assertEquals(Typeface.BOLD, view.typeface.style)
        assertFalse(view.includeFontPadding)
    }

    @Test
    fun tagTogglesOnClickAndShowsTheCheckedColour() {
        val tag = Tag(context)
        assertFalse(tag.isChecked)
        assertEquals(themeColor(R.attr.colorChipTextDefault), tag.currentTextColor)

        // performClick runs the click handling synchronously, so the state and the colour can be
        // asserted right after it. The second click checks that the toggle goes back.
        tag.performClick()

        assertTrue(tag.isChecked)
        assertEquals(themeColor(R.attr.colorChipTextSelected), tag.currentTextColor)
        tag.performClick()
        assertFalse(tag.isChecked)
    }

    @Test
    fun cardNumberBadgeShowsTheLastFourDigitsAndIgnoresShortNumbers() {
        val badge = CardNumberBadge(context, null)

        // Passing a card type fills the end slot, index 2 of the relative compound drawables
        // (start, top, end, bottom).
        badge.setCardNumber("8600123456781234", CardType.UZCARD)
        assertEquals("\u00b7\u00b7 1234", badge.text.toString())
        assertNotNull(badge.compoundDrawablesRelative[2])

        // Three digits are too few to show four, so the earlier text is kept rather than cleared.
        badge.setCardNumber("123", null)
        assertEquals("\u00b7\u00b7 1234", badge.text.toString())

        val plain = CardNumberBadge(context, null)
        // With no card type, no end drawable is set.
        plain.setCardNumber("9860000011112222")
        assertEquals("\u00b7\u00b7 2222", plain.text.toString())
        assertNull(plain.compoundDrawablesRelative[2])
    }

    @Test
    fun sectionHintHoldsItsButtonWhichReportsClicksAndDisablesWhileLoading() {
        val hint = SectionHint(context)
        // The cast relies on child order: the button must sit at index 1, so adding a view ahead
        // of it in SectionHint breaks this test.
        assertEquals(2, hint.childCount)
        val button = hint.getChildAt(1) as Button
        var clicks = 0
        hint.setOnButtonClickListener { clicks++ }

        button.performClick()
        assertEquals(1, clicks)

        // Loading(true) must both disable the button and dim it to half alpha; the alpha is
        // compared with zero tolerance.
        hint.setButtonState(ButtonState.Loading(true))
        assertFalse(button.isEnabled)
        assertEquals(0.5f, button.alpha, 0f)
    }
}

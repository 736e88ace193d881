/*
 * Lists the app's typography styles, each tied to one Android style resource that text views can
 * apply.
 */
package uz.myid.android.sdk

import androidx.annotation.StyleRes
import uz.anormobile.retail.R

enum class TypographyStyle(@StyleRes internal val resId: Int) {
    BadgeMedium(R.style.Typography_Badge_Medium),
    BalanceXL(R.style.Typography_Balance_XL),
    BalanceXXL(R.style.Typography_Balance_XXL),
    BalanceLarge(R.style.Typography_Balance_Large),
    BalanceMedium(R.style.Typography_Balance_Medium),
    BalanceXXLarge(R.style.Typography_Balance_XXLarge),
    BodyLarge(R.style.Typography_Body_Large),
    BodyMedium(R.style.Typography_Body_Medium),
    BodyXLarge(R.style.Typography_Body_XLarge),
    ButtonLarge(R.style.Typography_Button_Large),
    ButtonMedium(R.style.Typography_Button_Medium),
    Caption(R.style.Typography_Caption),
    CentsXL(R.style.Typography_Cents_XL),
    CentsLarge(R.style.Typography_Cents_Large),
    CentsMedium(R.style.Typography_Cents_Medium),
    Chips(R.style.Typography_Chips),
    HeadingLarge(R.style.Typography_Heading_Large),
    HeadingMedium(R.style.Typography_Heading_Medium),
    HeadingXLarge(R.style.Typography_Heading_XLarge),
    /**
     * Declaration order sets ordinals and values() order. Appending after Headline keeps existing
     * ordinals, while inserting or reordering shifts them.
     */
    Headline(R.style.Typography_Headline)
}

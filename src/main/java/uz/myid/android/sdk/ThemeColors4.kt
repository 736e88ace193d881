/*
 * Exposes thirty-five named colors, read once from ColorPalette when the object is first used. Two
 * slots reuse earlier entries instead of reading ColorPalette: colorFourteen copies colorSeven and
 * colorTwentyFive copies colorOne.
 */
package uz.myid.android.sdk

object ThemeColors4 {

    val colorOne = ColorPalette.colorOne

    val colorTwo = ColorPalette.colorTwo

    val colorThree = ColorPalette.colorThree

    val colorFour = ColorPalette.colorFour

    val colorFive = ColorPalette.colorFive

    val colorSix = ColorPalette.colorSix

    val colorSeven = ColorPalette.colorSeven

    val colorEight = ColorPalette.colorEight

    val colorNine = ColorPalette.colorNine

    val colorTen = ColorPalette.colorTen

    val colorEleven = ColorPalette.colorEleven

    val colorTwelve = ColorPalette.colorTwelve

    val colorThirteen = ColorPalette.colorThirteen

    /**
     * Initializers run in declaration order, so this reads colorSeven correctly only because
     * colorSeven is declared above it. Moving this line higher would read an uninitialized value.
     */
    val colorFourteen = colorSeven

    val colorFifteen = ColorPalette.colorFifteen

    val colorSixteen = ColorPalette.colorSixteen

    val colorSeventeen = ColorPalette.colorSeventeen

    val colorEighteen = ColorPalette.colorEighteen

    val colorNineteen = ColorPalette.colorNineteen

    val colorTwenty = ColorPalette.colorTwenty

    val colorTwentyOne = ColorPalette.colorTwentyOne

    val colorTwentyTwo = ColorPalette.colorTwentyTwo

    val colorTwentyThree = ColorPalette.colorTwentyThree

    val colorTwentyFour = ColorPalette.colorTwentyFour

    /**
     * Same value as colorOne, so changing colorOne changes this slot too.
     */
    val colorTwentyFive = colorOne

    val colorTwentySix = ColorPalette.colorTwentySix

    val colorTwentySeven = ColorPalette.colorTwentySeven

    val colorTwentyEight = ColorPalette.colorTwentyEight

    val colorTwentyNine = ColorPalette.colorTwentyNine

    val colorThirty = ColorPalette.colorThirty

    val colorThirtyOne = ColorPalette.colorThirtyOne

    val colorThirtyTwo = ColorPalette.colorThirtyTwo

    val colorThirtyThree = ColorPalette.colorThirtyThree

    val colorThirtyFour = ColorPalette.colorThirtyFour

    val colorThirtyFive = ColorPalette.colorThirtyFive

}

/*
 * Four int words of bit flags: setBits ORs a mask into the words chosen by target, and clearBits
 * removes mask bits from every word.
 */
package uz.myid.android.sdk

internal class FlagMask {
    private var wordOne = 0
    private var wordTwo = 0
    private var wordThree = 0
    private var wordFour = 0

    /**
     * Returns this unchanged if all words or the mask are zero; otherwise a new FlagMask, leaving
     * this one untouched.
     */
    fun clearBits(mask: Int): FlagMask {
        val of1 = wordOne
        val of2 = wordTwo
        val of3 = wordThree
        val of4 = wordFour
        
        if ((of1 or of2 or of3 or of4) == 0) return this
        if (mask == 0) return this

        val result = FlagMask()
        val invertedMask = mask.inv()

        result.wordOne = of1 and invertedMask
        result.wordTwo = of2 and invertedMask
        result.wordThree = of3 and invertedMask
        result.wordFour = of4 and invertedMask

        return result
    }

    /**
     * Target bits 1, 2, 4 and 8 choose words one to four; for example, target 5 updates words one
     * and three.
     */
    fun setBits(mask: Int, target: Int) {
        if ((target and 1) != 0) {
            wordOne = wordOne or mask
        }
        if ((target and 2) != 0) {
            wordTwo = wordTwo or mask
        }
        if ((target and 4) != 0) {
            wordThree = wordThree or mask
        }
        if ((target and 8) != 0) {
            wordFour = wordFour or mask
        }
    }
}

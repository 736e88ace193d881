/*
 * Holds one value per key, each produced by ViewFinder.code from a raw android.view.KeyEvent key
 * code when the object is first used.
 */
package uz.myid.android.sdk

object EventCodes {
    // Keys built from Android key codes
    val keyA = ViewFinder.code(29)
    val keyC = ViewFinder.code(31)
    val keyH = ViewFinder.code(36)
    val keyV = ViewFinder.code(50)
    val keyY = ViewFinder.code(53)
    val keyX = ViewFinder.code(52)
    val keyZ = ViewFinder.code(54)
    val keyBackslash = ViewFinder.code(73)
    val keyDpadLeft = ViewFinder.code(21)
    val keyDpadRight = ViewFinder.code(22)
    val keyDpadUp = ViewFinder.code(19)
    val keyDpadDown = ViewFinder.code(20)
    val keyPageUp = ViewFinder.code(92)
    val keyPageDown = ViewFinder.code(93)
    val keyMoveHome = ViewFinder.code(122)
    val keyMoveEnd = ViewFinder.code(123)
    val keyInsert = ViewFinder.code(124)
    val keyEnter = ViewFinder.code(66)
    /**
     * 67 is KEYCODE_DEL, which deletes backward; 112 below is the forward delete.
     */
    val keyBackspace = ViewFinder.code(67)
    val keyForwardDelete = ViewFinder.code(112)
    /**
     * Paste, cut and copy use their own key codes 279, 277 and 278.
     */
    val keyPaste = ViewFinder.code(279)
    val keyCut = ViewFinder.code(277)
    val keyCopy = ViewFinder.code(278)
    val keyTab = ViewFinder.code(61)

}

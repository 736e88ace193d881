/*
 * Mask node for one fixed character: each toState builds a CharInputState that points to the
 * child, carrying the input and true on a match, otherwise the fixed character and false.
 */
package uz.myid.android.sdk

class CharacterElement(child: MaskElement, val character: Char) :
    MaskElement(child) {
    override fun toState(c: Char): CharInputState {
        return if (character == c) {
            // child!! throws if this node was built without a child.
            CharInputState(child!!,c, true, null)
        } else {
            CharInputState(child!!,character, false, null)
        }
    }

    override fun toState(): CharInputState {
        return CharInputState(child!!,character, false, null)
    }

    override fun toString(): String {
        return "$character -> ${child?.toString() ?: "null"}"
    }
}

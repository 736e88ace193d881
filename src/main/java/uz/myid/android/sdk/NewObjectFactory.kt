/*
 * A no-argument function that returns a new CardsState2 on each call; instance is a shared
 * ready-made copy.
 */
package uz.myid.android.sdk

class NewObjectFactory(i: Int) : Lambda(i), () -> Any {

    override fun invoke(): Any {
        return CardsState2()
    }

    companion object {
        @JvmField
        val instance = NewObjectFactory(0)
    }
}

package uz.myid.android.sdk

/**
 * A state holder of Int that also exposes a fixed index.
 */
interface CardRank : StateHolder5<Int> {
    val index: Int
}

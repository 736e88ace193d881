package uz.myid.android.sdk

/**
 * map takes no argument, so each subclass must hold its own input.
 */
abstract class Mapper<Input, Output> {

    abstract fun map(): Output
}

/** A [Mapper] of the receiver: each [Mapper.map] call runs [block] on it again. */
fun <Input, Output> Input.mapper(block: Input.() -> Output): Mapper<Input, Output> {
    val input = this
    return object : Mapper<Input, Output>() {
        override fun map(): Output = input.block()
    }
}

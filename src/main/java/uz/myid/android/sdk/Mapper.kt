package uz.myid.android.sdk

/**
 * map takes no argument, so each subclass must hold its own input.
 */
abstract class Mapper<Input, Output> {

    abstract fun map(): Output
}

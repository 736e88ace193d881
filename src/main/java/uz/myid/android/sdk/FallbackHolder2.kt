package uz.myid.android.sdk

/**
 * Both constructors pass 0 to the base.
 */
internal open class FallbackHolder2 : StringBuilderHelper {

    constructor() : super(0)

    // The argument is ignored; the base always receives 0.
    constructor(value: Int) : super(0)
}

package uz.myid.android.sdk

open class FallbackHolder : am4 {
    /**
     * Both constructors pass 0 to the base.
     */
    constructor() : super(0)

    // The argument is ignored; the base is always created with 0.
    constructor(value: Int) : super(0)
}

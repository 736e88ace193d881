package uz.myid.android.sdk

/** A [Transformer4] whose [Mapper.map] runs [block]: the form in which the ski-resort mappers make one. */
fun <Input, Output> Transformer4(block: () -> Output): Transformer4<Input, Output> = object : Mapper<Input, Output>() {
    override fun map(): Output = block()
}

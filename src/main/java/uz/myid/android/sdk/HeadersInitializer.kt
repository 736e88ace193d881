package uz.myid.android.sdk

class HeadersInitializer(
    val primaryValues: gG1,
    val secondaryValues: Iq3,
) : (jG1) -> Unit {

    // Copies both header sets into the builder.
    override fun invoke(builder: jG1) {
        // Primary values are written first; the secondary set is added after them.
        primaryValues.b(Dk3(builder, 1))
        secondaryValues.c().b(Dk3(builder, 1))
    }
}

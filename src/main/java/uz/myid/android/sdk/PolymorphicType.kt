package uz.myid.android.sdk

/**
 * Marks a class with the discriminator value that identifies it.
 *
 * @property discriminator the discriminator value of the annotated class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PolymorphicType(
    val discriminator: String,
)

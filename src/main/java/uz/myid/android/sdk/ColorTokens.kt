package uz.myid.android.sdk

/** Fixed colour tokens, packed as Compose colour values (the form [StatusColors] hands out). */
object ColorTokens {
    /** The animated colour of a status that has no colour of its own: the theme's default primary. */
    val defaultColor: Long = AppColors().primary.value.toLong()
}

/** The theme's colours as packed values, under the names that [StatusColors] reads them by. */
val AppColors.primaryColor: Long
    get() = primary.value.toLong()

val AppColors.secondaryColor: Long
    get() = textSecondary.value.toLong()

val AppColors.errorColor: Long
    get() = error.value.toLong()

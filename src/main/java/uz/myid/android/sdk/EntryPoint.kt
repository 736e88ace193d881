package uz.myid.android.sdk

/**
 * The values keep their mixed casing, such as "deeplink" and "Bottombar", and they are sent
 * exactly as written.
 */
enum class EntryPoint(val value: String) {
    MAIN_WIDGET("Main_widget"),
    MAIN_BANNER("Main_banner"),
    ALL_SERVICES("All_services"),

    DEEPLINK("deeplink"),
    BOTTOM_BAR("Bottombar"),
    PAYMENT("Payment"),
    ;

    companion object {
        /** The entry point whose value is [value], or null when none has it. */
        @JvmStatic
        fun fromValue(value: String): EntryPoint? = entries.firstOrNull { it.value == value }
    }
}

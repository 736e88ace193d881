package uz.myid.android.sdk

/** Where the installment flow was entered from; each source is tracked as its [EntryPoint]. */
enum class InstallmentAnalyticsSource(val entryPoint: EntryPoint) {
    MAIN_BANNER(EntryPoint.MAIN_BANNER),
}

/** Where the credits screen was entered from; each source is tracked as its [EntryPoint]. */
enum class CreditAnalyticsSource(val entryPoint: EntryPoint) {
    MAIN_BANNER(EntryPoint.MAIN_BANNER),
}

/** Where the taken-credits list was opened from, as the analytics entry point names it. */
enum class TakenCreditsEntryPoint(val value: String) {
    MAIN_BANNER(EntryPoint.MAIN_BANNER.value),
    ALL_SERVICES(EntryPoint.ALL_SERVICES.value),
}

fun Analytics.logInstallmentEntry(source: InstallmentAnalyticsSource) = trackEntryPoint(source.entryPoint)

fun Analytics.logCreditEntry(source: CreditAnalyticsSource) = trackEntryPoint(source.entryPoint)

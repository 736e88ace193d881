package uz.myid.android.sdk

/**
 * The transfer main screen's deps: what the transfers flow host (FragmentDepsHost) registers under
 * [DependencyProvider3] and the screen asks its parents for.
 */
typealias TransferMainDeps = DependencyProvider3

/** The app's settings as the screens' deps hand them on: the language the app is shown in. */
typealias AppConfig = AppLanguage

/** The user's cards, as the deps hand them to the screens that list and pick them. */
interface CardManager2

/** The analytics events' holder that the screens' deps hand on beside [AnalyticsManager]. */
interface AnalyticsHolder

/** A transfer's outcome as the transfer repository reports it: a one-time event for the screen. */
typealias TransferResult = ScreenEvent11

/** What the transfer repository tells about a transfer between two parties before it is made. */
class TransferDetails

/** A payment's outcome as the transfer repository reports it. */
class PaymentResult

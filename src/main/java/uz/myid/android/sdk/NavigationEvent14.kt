package uz.myid.android.sdk

/**
 * Navigation events of the screen.
 */
internal sealed interface NavigationEvent14 {
    /**
     * Navigate back.
     */
    data object BackTo : NavigationEvent14


    /**
     * Exit the current screen.
     */
    data object ExitScreen : NavigationEvent14


    /**
     * Navigation event carrying an integer code.
     */
    class Code(val code: Int) : NavigationEvent14
}

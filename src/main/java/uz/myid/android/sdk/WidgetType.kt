package uz.myid.android.sdk

/**
 * Defines the types of widgets that can be displayed on the screen.
 */
enum class WidgetType {
    /**
     * Each type must be handled wherever widgets are mapped to screen content.
     */
    SLIDER_AMOUNT,
    RADIO_BUTTON,
    BANNER,
    CALCULATOR,
    /**
     * Fallback for widget types this screen cannot show.
     */
    UNSUPPORTED
}

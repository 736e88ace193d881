/*
 * Widget kinds, each paired with its identifying string value.
 */
package uz.myid.android.sdk

enum class WidgetType2(val value: String) {
    MAIN_WIDGET("Main_widget"),
    ALL_SERVICES("All_services")
}

/*
 * ScreenRouter adds a StoreBackedComponent router to what a MainComponent provides.
 */
package uz.myid.android.sdk

interface ScreenRouter : MainComponent {
    val router: StoreBackedComponent
}

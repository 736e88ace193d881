package uz.myid.android.sdk

internal sealed interface ScreenIntent2 {

    // The third argument is accepted but not kept.
    class TitledCount(val title: String, val count: Int, label: String?) : ScreenIntent2

}

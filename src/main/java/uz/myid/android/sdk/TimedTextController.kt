package uz.myid.android.sdk

/**
 * Controls a text source that can be started, stopped, reset and observed as LiveData.
 */
interface TimedTextController {
    fun start()
    fun stop()
    fun reset()
    fun getText(): LiveData<String>
}

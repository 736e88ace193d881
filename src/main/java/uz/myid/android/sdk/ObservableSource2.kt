/*
 * Compose State that also exposes a config and an optional derived-state record.
 */
package uz.myid.android.sdk

internal interface ObservableSource2<T : Any> : State2<T> {
    val config: ConfigHolder.Config
    val source: DerivedStateRecord<T>?
}

package uz.myid.android.sdk

/** A value the screen observes on its lifecycle: AndroidX's LiveData. */
typealias ObservableData<T> = androidx.lifecycle.LiveData<T>

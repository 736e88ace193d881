package uz.myid.android.sdk

/** A LiveData observer that hands each value to a function: the observer adapter under the name that the home sections and the credits screen give it. */
typealias LiveDataHandler = FunctionObserverAdapter

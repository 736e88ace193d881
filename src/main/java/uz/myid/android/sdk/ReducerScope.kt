package uz.myid.android.sdk

/** The receiver of a reducer under the name that the exchange and pay reducers use: the state it starts from. */
typealias ReducerScope<S> = ReducerState<S>

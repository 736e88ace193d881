package uz.myid.android.sdk

/** The shrunk name under which the ski-pass card's tariff mappers name the app's [Mapper]. */
typealias vI2<Input, Output> = Mapper<Input, Output>

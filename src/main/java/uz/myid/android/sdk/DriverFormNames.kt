package uz.myid.android.sdk

/** The add-driver form's binding, as its holder and watchers name it. */
typealias FormBinding2 = DriverFormBinding

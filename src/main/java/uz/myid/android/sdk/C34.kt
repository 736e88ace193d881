package uz.myid.android.sdk

/** The passport screen's events under their shrunk name, as the passport field screens import them. */
typealias C34 = PassportScreenEvent

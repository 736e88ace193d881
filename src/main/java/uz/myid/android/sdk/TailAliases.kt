package uz.myid.android.sdk

/** The hover-start interaction that StateWrapper ends: the empty Marker31 class of NoOpHolder.kt. */
typealias NoOpHolder = SkeletonExampleLocalDataSource

/** The security settings screen (layout settings_security, its Telegram bot switch), as the Telegram update and error collectors name it. */
typealias SettingsSecurityFragment = SecuritySettingsFragment

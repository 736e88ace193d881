package uz.myid.android.sdk

/** The passport screen's events: one of the remote identification's event types, which analytics gets under their value. */
typealias PassportScreenEvent = RemoteIdEventType

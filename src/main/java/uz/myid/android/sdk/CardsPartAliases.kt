package uz.myid.android.sdk

/** The monitoring repository under its shrunk name (MonitoringViewModel's, as MainMonitoringViewModel's). */
typealias K33 = MainMonitoringRepository

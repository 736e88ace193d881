package uz.myid.android.sdk

/**
 * Written for the build (the first commit holds it under its shrunk name only): the monitoring
 * screen's paging repository, which MonitoringViewModel takes and keeps no member of.
 */
class MonitoringPagingRepository

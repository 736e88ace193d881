package uz.myid.android.sdk

/** Base of the repositories that map their calls' answers and failures through [errorHandler]. */
abstract class BaseRepository(val errorHandler: ErrorResponseMapper)

package uz.myid.android.sdk

/** An error answer that carried no envelope of the app's own: its code and the text to show. */
class ApiFailure2<T>(val code: String, val error: String) : AsyncResult<T>()

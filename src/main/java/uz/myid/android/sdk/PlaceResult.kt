package uz.myid.android.sdk

/**
 * One place of a geocoding answer ([PlaceLatLongResponse.results]); the code reads none of its
 * fields, so it holds none.
 */
class PlaceResult

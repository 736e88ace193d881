package uz.myid.android.sdk

/**
 * Stateless singleton with no members.
 */
public object SharedInstance

package uz.myid.android.sdk

/**
 * Written for the build (the first commit holds it under its shrunk name only): the contacts
 * screen's repository, which ContactViewModel takes and keeps no member of.
 */
class ContactsRepository

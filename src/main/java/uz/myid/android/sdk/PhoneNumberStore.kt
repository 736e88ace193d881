package uz.myid.android.sdk

interface PhoneNumberStore : Store3<CardSelectionAction, ActionSelectorState, ActionSelectorLabel>

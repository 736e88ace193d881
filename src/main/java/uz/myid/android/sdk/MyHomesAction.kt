package uz.myid.android.sdk

/**
 * Actions the my-homes screen can dispatch; both carry no data.
 */
sealed interface MyHomesAction {
    /**
     * Load all my homes.
     */
    data object LoadMyHomes : MyHomesAction

    /**
     * Add the default my home templates.
     */
    data object AddDefaultTemplates : MyHomesAction
}

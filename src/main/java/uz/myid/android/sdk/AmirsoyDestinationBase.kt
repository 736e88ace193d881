package uz.myid.android.sdk

/** Where the ski-pass card's replenishment goes next, as its screen collects it (written from its uses). */
interface AmirsoyDestinationBase

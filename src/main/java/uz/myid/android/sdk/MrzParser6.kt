package uz.myid.android.sdk

/** Parses the Uzbek passport, which follows the TD3 layout (2 rows of 44). */
class MrzParser6 : LinesParser {
    override fun parse(lines: List<String>, opt: MrzOptions): Mrz =
        MrzParser5().parse(lines, opt).copy(format = DocumentFormat.TD3_UZBEK)
}

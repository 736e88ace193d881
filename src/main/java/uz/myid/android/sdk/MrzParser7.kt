package uz.myid.android.sdk

/** Parses the old TD1 identity card, which follows the TD1 layout (3 rows of 30). */
class MrzParser7 : LinesParser {
    override fun parse(lines: List<String>, opt: MrzOptions): Mrz =
        MrzParser3().parse(lines, opt).copy(format = DocumentFormat.TD1_OLD)
}

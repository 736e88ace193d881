/*
 * Checks that a text transformation's offset mapping stays within bounds and wraps it for later
 * use. transformMapping materializes the transformation, samples offsets in both directions
 * through the two validators, and returns the transformed text with a validating mapper that
 * carries both lengths. Each validator throws IllegalStateException naming the offending offset
 * pair when a result falls outside the inclusive range.
 */
package uz.myid.android.sdk

object OffsetMappingUtils {
	fun validateOriginalToTransformed(resultOffset: Int, maxOffset: Int, originalOffset: Int) {
		// Both ends are inclusive. For a transformed length of 5, a result of 5 passes, while 6 or
		// -1 throws.
		check(resultOffset in 0..maxOffset) {
			"OffsetMapping.originalToTransformed returned invalid mapping: " +
				"$originalOffset -> $resultOffset is not in range of transformed text [0, $maxOffset]"
		}
	}

	fun validateTransformedToOriginal(resultOffset: Int, maxOffset: Int, transformedOffset: Int) {
		check(resultOffset in 0..maxOffset) {
			"OffsetMapping.transformedToOriginal returned invalid mapping: " +
				"$transformedOffset -> $resultOffset is not in range of original text [0, $maxOffset]"
		}
	}

	fun transformMapping(transformation: RequestMapper, text: AnnotatedString): TransformedTextHolder {
		val transformed = transformation.materialize(text)
		val length = text.length
		val transformedLength = transformed.text.length

		var offsetMapping = transformed.offsetMapping

		// Only the first 100 offsets and the end offset are checked in each direction.
		for (i in 0 until minOf(length, 100)) {
			validateOriginalToTransformed(offsetMapping.originalToTransformed(i), transformedLength, i)
		}
		// The loop stops before the end offset, so it is checked separately. For a 250-character
		// text, offsets 0 to 99 and 250 are checked.
		validateOriginalToTransformed(offsetMapping.originalToTransformed(length), transformedLength, length)

		for (i in 0 until minOf(transformedLength, 100)) {
			validateTransformedToOriginal(offsetMapping.transformedToOriginal(i), length, i)
		}
		validateTransformedToOriginal(offsetMapping.transformedToOriginal(transformedLength), length, transformedLength)

		// The raw mapping is handed on together with both lengths, not unwrapped.
		return TransformedTextHolder(transformed.text, ValidatingOffsetMapper(offsetMapping, length, transformedLength))
	}

	/**
	 * Shared mapping for empty text, with both lengths zero and the default mapper.
	 */
	val EMPTY_MAPPING = ValidatingOffsetMapper(OffsetMapper.Default, 0, 0)
}

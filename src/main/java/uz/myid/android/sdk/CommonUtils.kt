package uz.myid.android.sdk

import android.net.Uri
import android.text.Spanned
import android.util.Log

import com.facebook.Profile

import java.text.BreakIterator
import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext

import org.json.JSONObject

class CommonUtils : LocaleDelegate, FeatureToggle, InitialStateProvider, FacebookUtils.GraphMeCallback {

	override val locales: LocaleList
		get() = LocaleList(BuilderUtils.singleList(
			LocaleWrapper(Locale.getDefault())))
	override val item: FeatureInitialState
		get() = BooleanFlag(false)
	override val id: String = "enable_home_sorted_quick_action"

	override fun onError(exception: SdkException) {
		Log.e("Profile", "Got unexpected exception: $exception")
	}

	override fun parseLocale(tag: String): Locale {
		val locale: Locale = Locale.forLanguageTag(tag)
		// A tag that cannot be parsed yields "und"; the locale is still returned, only the log
		// marks it.
		if ((locale.toLanguageTag() == "und")) {
			Log.e(
				"Locale",
				"The language tag " + tag +
					" is not well-formed. " + "Locale is resolved to Undetermined. " +
					"Note that underscore '_' is not a valid subtags delimiter " +
					"and must be replaced with '-'."
			)
		}
		return locale
	}

	override fun onCompleted(user: JSONObject?) {
		val userId: String? = user?.optString("id")
		// optString never returns null, so only a missing user object ends this early.
		if ((user == null || userId == null)) {
			Log.w("Profile", "No user ID returned on Me request")
			return
		}
		val link: String? = user.optString("link")
		// A null fallback lets a missing picture URI stay null instead of becoming an empty
		// string.
		val pictureUri: String? = user.optString("profile_picture", null)
		val currentProfile: Profile = Profile(
			userId,
			user.optString("first_name"),
			user.optString("middle_name"), user.optString("last_name"),
			user.optString("name"),
			if ((link != null)) Uri.parse(link) else null,
			if ((pictureUri != null)) Uri.parse(pictureUri) else null
		)
		ProfileManager.Companion.getInstance().setCurrentProfile(currentProfile, true)
	}

	companion object {

		@JvmField
		val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()
		@JvmField
		val EMPTY_INTS = IntArray(0)
		@JvmField
		val EMPTY_LONGS = LongArray(0)
		@JvmField
		val EMPTY_ARRAY = arrayOfNulls<Any>(size = 0)
		@JvmField
		val UNIT_SCALE = DestinationSpecKey(1f, 1f)
		/**
		 * This buffer is shared by every caller, so its contents are valid only until the next
		 * use.
		 */
		@JvmField
		val INT_PAIR_BUFFER = IntArray(2)
		@JvmField
		val INSTANCE = CommonUtils()
		@JvmField
		val NO_OWNER_SENTINEL = Symbol("NO_OWNER")
		@JvmField
		val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

		@JvmStatic
		fun createDefaultMeasureState(): MeasureState = MeasureState(false)

		@JvmStatic
		fun createZeroBounds(): EdgeInsets = EdgeInsets(0, 0, 0, 0)

		/**
		 * Binary search over the first [index] elements of [array].
		 * Returns the position of [target], or the inverted insertion point if it is absent.
		 */
		@JvmStatic
		fun binarySearchInt(index: Int, target: Int, array: IntArray): Int {
			var low = 0
			// Only the first index elements are searched and must be sorted ascending; with index
			// 0 the result is -1.
			var high = index - 1

			while (low <= high) {
				// The unsigned shift keeps the midpoint correct even when low + high overflows
				// Int.
				val mid = (low + high).ushr(1)
				val midVal = array[mid]

				when {
					midVal < target -> low = mid + 1
					midVal > target -> high = mid - 1
					else -> return mid // key found
				}
			}
			// Absent keys return -(insertionPoint) - 1, which is always negative: a target above
			// every element in a 3-element prefix gives low = 3 and so -4.
			return low.inv() // key not found
		}

		/**
		 * Binary search over the first [size] elements of [a].
		 * Returns the position of [key], or the inverted insertion point if it is absent.
		 */
		@JvmStatic
		fun binarySearchLong(
			a: LongArray,
			size: Int,
			key: Long,
		): Int {
			var low = 0
			// Only the first size elements are searched and must be sorted ascending; with size 0
			// the result is -1.
			var high = size - 1

			while (low <= high) {
				val mid = (low + high).ushr(1)
				val midVal = a[mid]

				when {
					midVal < key -> low = mid + 1
					midVal > key -> high = mid - 1
					else -> return mid // key found
				}
			}
			return low.inv() // key not found
		}

		/**
		 * Runs the combining block in a flow scope bound to [continuation].
		 */
		@JvmStatic
		fun runWithCoroutine(
			continuation: Continuation<Unit>,
			collector: FlowCollector,
			transform: CombineTransform,
			flows: Array<Flow>,
		): Any {
			val block = CombineBlock(null, NullArrayFactory.INSTANCE, collector, transform, flows)
			val coroutine = FlowCoroutine<Unit>(continuation, continuation.context)
			val result = UndispatchedStarts.startUndispatchedOrReturn(coroutine, coroutine, block)
			// A suspended start is handed back as-is so the caller suspends too; any other result
			// means the block finished synchronously.
			if (result === CoroutineState.COROUTINE_SUSPENDED) {
				return result
			}
			return Unit
		}

		/**
		 * Creates a [ConfigurablePlugin] with the given name, configuration factory and body.
		 */
		@JvmStatic
		fun <Config : Any> createNamedBlock(
			name: String,
			createConfiguration: () -> Config,
			body: (Any?) -> Unit,
		): ConfigurablePlugin<Config> {
			return ConfigurablePlugin(name, createConfiguration, body)
		}

		/**
		 * Returns a textual representation of the byte string in which
		 * all bytes outside the printable ASCII range 0x20..0x7E are
		 * replaced with an escape sequence, as are backslashes and double or
		 * single quotes.
		 */
		@JvmStatic
		fun toEscapedString(it: ByteString): String {
			// Each byte becomes one to four output characters, so the input size is only a
			// starting capacity.
			val `val`: StringBuilder = StringBuilder(it.size())

			var i: Int = 0
			while (i < it.size()) {
				val b: Int = it.byteAt(i).toInt()
				when (b) {
					'\\'.code -> `val`.append("\\\\")
					'\"'.code -> `val`.append("\\\"")
					'\''.code -> `val`.append("\\\'")
					'\r'.code -> `val`.append("\\r")
					'\n'.code -> `val`.append("\\n")
					'\t'.code -> `val`.append("\\t")
					// Kotlin has no '\a' escape
					7 -> `val`.append("\\a")
					'\b'.code -> `val`.append("\\b")
					'\u000b'.code -> `val`.append("\\v")
					'\u000c'.code -> `val`.append("\\f")
					else -> {
						if ((b in 32..126)) {
							`val`.append(b.toChar())
						} else {
							// Unprintable bytes are written as three octal digits: byte 0x1B gives
							// "\033", and a negative byte -1 gives "\377", since only its low 8
							// bits are read.
							val dotValue: Int = b
							`val`.append('\\')
							`val`.append((((dotValue ushr 6) and 0x3) + '0'.code).toChar())
							`val`.append((((dotValue ushr 3) and 0x7) + '0'.code).toChar())
							`val`.append(((dotValue and 0x7) + '0'.code).toChar())
						}
					}
				}
				i++
			}
			return `val`.toString()
		}

		/**
		 * Returns the index of the next grapheme cluster boundary after [startIndex],
		 * using emoji2 when it is loaded and [BreakIterator] otherwise.
		 */
		@JvmStatic
		fun nextGraphemeBoundary(
			startIndex: Int,
			charSequence: String,
		): Int {
			var emojiCompat: androidx.emoji2.text.d? = null
			if (androidx.emoji2.text.d.c()) {
				val compat = androidx.emoji2.text.d.a()
				if (compat.b() == 1) {
					emojiCompat = compat
				}
			}
			var variable: Int? = null
			if (emojiCompat != null) {
				val processor = emojiCompat.e.b
				val spanEnd: Int = run {
					if (startIndex >= 0 && startIndex < charSequence.length) {
						val text: CharSequence = charSequence
						if (text is Spanned) {
							val spans: Array<EmojiSpan> = text.getSpans(startIndex, startIndex + 1, EmojiSpan::class.java)
							if (spans.isNotEmpty()) {
								return@run text.getSpanEnd(spans[0])
							}
						}
						// Look for an emoji ending within 16 characters around the index
						processor.c(
							charSequence,
							maxOf(0, startIndex - 16),
							minOf(charSequence.length, startIndex + 16),
							Int.MAX_VALUE,
							true,
							androidx.emoji2.text.f.c(startIndex)
						).c
					} else {
						-1
					}
				}
				// -1 means no emoji was found, so BreakIterator decides the boundary.
				if (spanEnd != -1) {
					variable = spanEnd
				}
			}
			if (variable != null) return variable
			val nextBoundary: Int = BreakIterator.getCharacterInstance().let {
				it.setText(charSequence)
				// Returns BreakIterator.DONE when startIndex is already at or past the last
				// boundary.
				it.following(startIndex)
			}
			return nextBoundary
		}

		/**
		 * Returns the index of the previous grapheme cluster boundary before [startIndex],
		 * using emoji2 when it is loaded and [BreakIterator] otherwise.
		 */
		@JvmStatic
		fun previousGraphemeBoundary(
			startIndex: Int,
			charSequence: String,
		): Int {
			var emojiCompat: androidx.emoji2.text.d? = null
			if (androidx.emoji2.text.d.c()) {
				val compat = androidx.emoji2.text.d.a()
				if (compat.b() == 1) {
					emojiCompat = compat
				}
			}
			var variable: Int? = null
			if (emojiCompat != null) {
				// The character before startIndex is the one inspected, clamped to 0 so a start of
				// 0 still checks the first character.
				val index = maxOf(0, startIndex - 1)
				val processor = emojiCompat.e.b
				val spanStart: Int = run {
					if (index >= 0 && index < charSequence.length) {
						val text: CharSequence = charSequence
						if (text is Spanned) {
							val spans: Array<EmojiSpan> = text.getSpans(index, index + 1, EmojiSpan::class.java)
							if (spans.isNotEmpty()) {
								return@run text.getSpanStart(spans[0])
							}
						}
						// Look for an emoji starting within 16 characters around the index
						processor.c(
							charSequence,
							maxOf(0, index - 16),
							minOf(charSequence.length, index + 16),
							Int.MAX_VALUE,
							true,
							androidx.emoji2.text.f.c(index)
						).b
					} else {
						-1
					}
				}
				if (spanStart != -1) {
					variable = spanStart
				}
			}
			if (variable != null) return variable
			val previousBoundary: Int = BreakIterator.getCharacterInstance().let {
				it.setText(charSequence)
				// Returns BreakIterator.DONE when there is no boundary before startIndex.
				it.preceding(startIndex)
			}
			return previousBoundary
		}

		/**
		 * Returns true if any [LinkAnnotation] annotation intersects the whole text.
		 */
		@JvmStatic
		fun AnnotatedString.hasLinkSpan(): Boolean {
			val length = text.length
			val ranges = annotations
			if (ranges != null) {
				for (index in 0 until ranges.size) {
					val range = ranges[index] as AnnotatedString.Range<*>
					if (range.item is LinkAnnotation && AnnotatedStrings.intersect(0, length, range.start, range.end)) {
						return true
					}
				}
			}
			return false
		}

		/**
		 * Checks if [this] starts with "?" and [pattern] does not
		 */
		context(PatternScope)
		@JvmStatic
		fun String.isQuestionMarkPattern(pattern: String): Boolean =
			(this.startsWith("?") && !pattern.startsWith("?"))

		/**
		 * Remembers a [RememberedScopeHolder] for a composition-scoped coroutine scope,
		 * recreated when that scope changes.
		 */
		@JvmStatic
		fun rememberCoroutineScopeState(composer: Composer): RememberedScopeHolder {
			composer.startReplaceableGroup(-197125857)
			val empty = Composer.Companion.Empty
			composer.startReplaceableGroup(773894976)
			composer.startReplaceableGroup(-492369756)
			var canceller = composer.rememberedValue()
			// The scope is created only on first composition and reused on later recompositions.
			if (canceller === empty) {
				val scope = CompositionScopes.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
				val created = ScopeCanceller(scope)
				composer.updateRememberedValue(created)
				canceller = created
			}
			composer.endReplaceableGroup()
			val coroutineScope: CoroutineScope = (canceller as ScopeCanceller).coroutineScope
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(1157296644)
			val changed = composer.changed(coroutineScope)
			var holder = composer.rememberedValue()
			// A new holder is made whenever the remembered scope differs from the last
			// composition, so it never keeps a stale scope.
			if (changed || holder === empty) {
				holder = RememberedScopeHolder(coroutineScope)
				composer.updateRememberedValue(holder)
			}
			composer.endReplaceableGroup()
			val result = holder as RememberedScopeHolder
			composer.endReplaceableGroup()
			return result
		}
	}
}

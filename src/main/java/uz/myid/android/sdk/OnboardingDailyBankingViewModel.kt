/*
 * Runs a story-style onboarding whose state holds the stories, the current bar index and one
 * progress value per bar. The default action builds the stories, and intents then tick the current
 * bar forward, step back, advance, skip, or open the screen tied to the tapped story. Finish is
 * posted when there are no stories, when skipping, or when moving past the last story.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.onboarding.db.args.OnboardingDailyBankingArgs

internal class OnboardingDailyBankingViewModel(
    private val languageManager: LanguageManager,
    private val argument: OnboardingDailyBankingArgs
) : BaseViewModel3<StoryOnboardingState, EmptyContract, OnboardingIntent, OnboardingEffect>() {

    /**
     * Stories are added in a fixed order: promo, mobile operator, then my home, each only when its
     * flag is set. With all three flags set there are three bars.
     */
    override fun handleAction(action: Placeholder3) {
        super.handleAction(action)
        when (action) {
            is Placeholder3.Default -> {
                val currentLang = languageManager.getLocale().language
                val stories = mutableListOf<StateHolderProvider2>()

                if (argument.showPromo) {
                    stories.add(OnboardingPromoStory(currentLang))
                }

                if (argument.showMobileOperator) {
                    stories.add(OnboardingImageProvider(currentLang))
                }

                if (argument.showMyHome) {
                    stories.add(MyHomeOnboardingImage(currentLang))
                }

                // State is set even for an empty list, and Finish then follows at once.
                setState(StoryProgressState.Stories(stories))

                if (stories.isEmpty()) {
                    postEffect(OnboardingEffect.Finish)
                }
            }
        }
    }

    override fun handleIntent(intent: OnboardingIntent) {
        super.handleIntent(intent)
        when (intent) {
            is OnboardingIntent.Start -> {
                val currState = currentState
                val state = currState as StoryOnboardingState
                // Start steps back one story. For index 2 of 3, the new index is 1 and the
                // progresses become [1, 0, 0]. At index 0 nothing changes.
                if (state.currentBarIndex > 0) {
                    val progressStates =
                        MutableList(size = state.stories.size) { index -> if (index < state.currentBarIndex - 1) 1f else 0f }
                    setState(StoryProgressState.ProgressIndex(state.currentBarIndex - 1))
                    setState(StoryProgressState.Progresses(progressStates))
                }
            }

            is OnboardingIntent.Next -> {
                moveToNextStep()
            }

            is OnboardingIntent.Skip -> {
                postEffect(OnboardingEffect.Finish)
            }

            OnboardingIntent.Tap -> {
                val currState = currentState
                val state = currState as StoryOnboardingState
                // getOrNull turns an out-of-range index into null, which posts no effect.
                val currentStory = state.stories.getOrNull(state.currentBarIndex)
                when (currentStory) {
                    is OnboardingPromoStory -> postEffect(OnboardingEffect.OpenPromo)
                    is MyHomeOnboardingImage -> postEffect(OnboardingEffect.OpenMyHome)
                    is OnboardingImageProvider -> postEffect(OnboardingEffect.OpenMobileOperator)
                    else -> Unit
                }
            }

            is OnboardingIntent.Tick -> {
                val currState = currentState
                val state = currState as StoryOnboardingState
                // Indexing progresses directly requires an entry at currentBarIndex.
                val progress = state.progresses[state.currentBarIndex]
                // Each tick advances the current bar by a small step
                val newProgress = progress + kotlin.ranges.f.b(0.005f, 1f)
                // All bars are rebuilt each tick: earlier bars full, the current bar at
                // newProgress, later bars 0.
                val progressStates = MutableList(size = state.stories.size) { index ->
                    when {
                        index == state.currentBarIndex -> newProgress
                        index < state.currentBarIndex -> 1f
                        else -> 0f
                    }
                }
                setState(StoryProgressState.Progresses(progressStates))
                // Once the current bar reaches 1 the story advances. The next bar starts from the
                // 0 this tick just wrote.
                if (newProgress >= 1f) {
                    moveToNextStep()
                }
            }

            else -> Unit
        }
    }

    /**
     * Advances the bar index unless the current story is the last one, in which case Finish is
     * posted; progress values are left for the next Tick to rewrite.
     */
    private fun moveToNextStep() {
        val currentState =
            currentState as StoryOnboardingState
        if (currentState.currentBarIndex < currentState.stories.size - 1) {
            setState(StoryProgressState.ProgressIndex(currentState.currentBarIndex + 1))
        } else {
            postEffect(OnboardingEffect.Finish)
        }
    }

}

/*
 * Sealed set of card-list display states, each a singleton whose toString returns a short name,
 * supplying Compose colours from appColors(). Callers must read getContentColor and
 * getBackgroundColor inside a composable, since both are @Composable. Every state except
 * ErrorState inherits the primary text colour and plain background. ErrorState overrides both with
 * the error palette, so it is the only state that renders differently by colour.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal sealed class CardListState {
  @Composable
  public open fun getContentColor(): Color {
    return appColors().textPrimary
  }
  public data object SkeletonState:CardListState() {
    override  fun toString():String {
      return "Skeleton"
    }
  }
  public data object RegularState:CardListState() {
    override  fun toString():String {
      return "Regular"
    }
  }
  public data object ChooseCardState:CardListState() {
    override  fun toString():String {
      return "ChooseCard"
    }
  }
  public data object AddCardState:CardListState() {
    override  fun toString():String {
      return "AddCard"
    }
  }
  public data object RegularListState:CardListState() {
    override  fun toString():String {
      return "RegularList"
    }
  }
  public data object ErrorState:CardListState() {
    @Composable
    override  fun getBackgroundColor():Color {
      return appColors().errorBackground
    }

    @Composable
    override  fun getContentColor():Color {
      return appColors().textError
    }

	override  fun toString():String {
      return "Error"
    }
  }
  @Composable
  public open fun getBackgroundColor():Color {
    return appColors().background
  }
}

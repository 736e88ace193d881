package uz.gallenex.core.network.model.session

/**
 * Данные AppsFlyer.
 */
public interface AppsflyerSessionData {

  /** ID AppsFlyer. **/
  public val appsflyerId: String?

  /** ID пользователя. **/
  public val customerUserId: String?

  /** Рекламный ID устройства. **/
  public val advertisingId: String?

  /** Дата регистрации пользователя. **/
  public val registrationDate: String?
}

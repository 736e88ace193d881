package uz.gallenex.core.network.model.session

/**
 * Данные сеанса для legacy методов.
 */
public interface LegacySessionData {

  /**
   * Nullable, so code reading it must handle a session with no token yet.
   */
  public val token: String?

  /** ID клиента. **/
  public val clientId: String

  /** Является ли пользователь резидентом Узбекистана. **/
  public val isResidentOfUzbekistan: Boolean?

  /** Является ли клиентом. **/
  public val legacyIsClient: Boolean

  /** Номер телефона пользователя авторизации. **/
  public val legacyAuthPhoneNumber: String?

  /** ID устройства. **/
  public val legacyDeviceId: String?

  public val legacyUserRole: String?

  /** ПИНФЛ. */
  public val legacyPinfl: String?

  /** Серия паспорта. */
  public val legacyPassportSerial: String?

  /** Номер паспорта. */
  public val legacyPassportNumber: String?

  /** Дата регистрации паспорта. */
  public val legacyPassportDateRegistration: String?

  /** Кем выдан паспорт. */
  public val legacyIssuedBy: String?

  /** ID транзакции. */
  public val legacyTransId: String?

  /** IP адрес устройства. */
  public val legacyIpAddress: String?

  /** Информация об устройстве. */
  public val legacyDeviceInfo: String?

  /** Тип устройства. */
  public val legacyDeviceType: String?

  /** Язык устройства. */
  public val legacyLanguage: String?

  /** Hash для токена. */
  public val legacyHashForToken: String?

  /** FCM токен. */
  public val legacyFcmToken: String?

  /** Фамилия пользователя. */
  public val legacyUserFamily: String?

  /** Имя пользователя. */
  public val legacyUserFirstName: String?

  /** Отчество пользователя. */
  public val legacyUserPatronymic: String?

  public fun changeIsClient(isClient: Boolean)

  /**
   * The change methods take non-null values; only changeHashToken accepts null.
   */
  public fun changeLegacyAuthToken(authToken: String)

  public fun changeLegacyPhoneNumber(phoneNumber: String)

  public fun changeLegacyRegistrationDate(registrationDate: String)

  public fun changeLegacyCustomerUserId(customerUserId: String)

  public fun changeLegacyUserRole(userRole: String)

  public fun changeHashToken(token: String?)

  /**
   * Declared with no arguments, so one call covers the whole session.
   */
  public fun reset()
}

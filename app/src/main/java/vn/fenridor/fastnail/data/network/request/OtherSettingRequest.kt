/*
 * Holds three nullable integer settings sent as a request body, serialized by
 * kotlinx.serialization under snake_case keys.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtherSettingRequest(
    @SerialName("is_magazine")
    var isMagazine: Int?,
    @SerialName("is_mail_reminder")
    var isMailReminder: Int?,
    @SerialName("is_push_notification_reminder")
    var isPushNotificationReminder: Int?
)

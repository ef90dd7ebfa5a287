/*
 * Holds three account setting flags decoded from JSON with kotlinx.serialization.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each Int falls back to 0 when its key is missing from the JSON.
 */
@Serializable
data class OtherSetting(
    @SerialName("is_magazine")
    val isMagazine: Int = 0,
    @SerialName("is_mail_reminder")
    val isMailReminder: Int = 0,
    @SerialName("is_push_notification_reminder")
    val isPushNotificationReminder: Int = 0
)

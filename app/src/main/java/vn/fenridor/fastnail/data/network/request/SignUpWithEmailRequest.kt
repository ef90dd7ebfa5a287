package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

/**
 * The registration form sent to auth/register (the names are the JSON keys).
 */
@Suppress("PropertyName")
@Serializable
class SignUpWithEmailRequest(
    val mail_address: String,
    val name: String,
    val ruby: String,
    val gender_id: Int,
    val birthday: String,
    val postal_code: String,
    val prefecture_id: Long,
    val city: String,
    val house_number: String,
    val phone: String,
    val forget_password_question: String,
    val forget_password_answer: String,
    val welfare: Boolean
)

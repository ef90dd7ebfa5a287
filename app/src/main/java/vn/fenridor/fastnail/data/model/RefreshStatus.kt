package vn.fenridor.fastnail.data.model

/**
 * State of the token refresh that the authenticator runs on a 401.
 */
enum class RefreshStatus {
    START,
    CALL_SUCCESS,
    CALL_FAIL
}

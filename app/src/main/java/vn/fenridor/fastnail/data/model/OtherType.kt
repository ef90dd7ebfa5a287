/*
 * Lists seven options, each carrying a fixed Japanese text in value.
 */
package vn.fenridor.fastnail.data.model

enum class OtherType(val value: String) {

    SETTING("設定"),
    TERM_OF_USE("利用規約"),
    PRIVACY_POLICY("プライバシーポリシー"),
    FAST_NAIL_WEBSITE("FASTNAILブランドサイト"),
    CONTACT("お問い合わせ ※2営業日以内に返信（土日祝除く）"),
    LOG_OUT("ログアウト"),
    WITH_DRAW("退会")
}

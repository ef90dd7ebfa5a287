/*
 * Names three setting entries, each tied to a title string resource.
 */
package vn.fenridor.fastnail.data.model

import vn.fenridor.fastnail.R

/**
 * isChecked is a var, so any change is seen by every user of that constant.
 */
enum class OtherSettingItem(val titleRes: Int = -1, var isChecked: Int = 0) {

    SUBSCRIBE(R.string.fragment_other_setting_subscribe),
    EMAIL(R.string.fragment_other_setting_mail),
    NOTIFICATION(R.string.fragment_other_setting_push_notification)
}

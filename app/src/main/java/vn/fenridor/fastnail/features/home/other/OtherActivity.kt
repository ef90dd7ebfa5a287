/*
 * Hosts the screens of this section in the single container frmOtherContainer. After the views are
 * created, it subscribes to DeepLinkEvent and then shows OtherTopFragment. The internal open
 * methods put the setting, withdraw, terms-of-use and policy fragments into the same container,
 * each with a slide animation and its class simple name.
 */
package vn.fenridor.fastnail.features.home.other

import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.addFragment
import vn.fenridor.fastnail.arch.extentions.finishOpenDeepLink
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.replaceFragment
import vn.fenridor.fastnail.arch.extentions.animSlideInRightSlideOutRight
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ActivityOtherBinding
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawFragment
import vn.fenridor.fastnail.features.home.other.policy.OtherPolicyFragment
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingFragment
import vn.fenridor.fastnail.features.home.other.termofuse.OtherTermOfUseFragment
import vn.fenridor.fastnail.features.home.other.top.OtherTopFragment

@AndroidEntryPoint
class OtherActivity : Hilt_OtherActivity(R.layout.activity_other) {
    private val binding by viewBinding(ActivityOtherBinding::inflate)

    override fun afterViewCreated() {
        // For each DeepLinkEvent received, its uri is passed to finishOpenDeepLink.
        listenEvent(DeepLinkEvent::class.java){
            finishOpenDeepLink(it.uri)
        }
        openOtherTopFragment()
    }

    private fun openOtherTopFragment() {
        // Unlike the other open methods, this one uses replaceFragment and passes no animation or
        // name.
        replaceFragment(R.id.frmOtherContainer, OtherTopFragment.newInstance())
    }

    internal fun openOtherSettingFragment(){
        // The lambda applies animSlideInRightSlideOutRight to the argument it receives. The last
        // argument is the fragment's simple class name, which may be null for anonymous classes.
        addFragment(R.id.frmOtherContainer, OtherSettingFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            OtherSettingFragment::class.simpleName
        )
    }

    /**
     * This follows the same pattern as openOtherSettingFragment, differing only in the fragment
     * and its name.
     */
    internal fun openWithDrawFragment(){
        addFragment(R.id.frmOtherContainer, OtherWithDrawFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            OtherWithDrawFragment::class.simpleName
        )
    }

    internal fun openOtherTermOfUseFragment(){
        addFragment(R.id.frmOtherContainer, OtherTermOfUseFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            OtherTermOfUseFragment::class.simpleName
        )
    }

    /**
     * This is the same pattern again, for the policy screen.
     */
    internal fun openOtherPolicyFragment(){
        addFragment(R.id.frmOtherContainer, OtherPolicyFragment.newInstance(),
            { it.animSlideInRightSlideOutRight() },
            OtherPolicyFragment::class.simpleName
        )
    }
}

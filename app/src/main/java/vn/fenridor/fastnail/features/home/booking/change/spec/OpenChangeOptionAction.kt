/*
 * Hides the nail-off error, then has the host activity open the change-option screen for the
 * fragment's store and nail-offs.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import vn.fenridor.fastnail.databinding.FragmentBookingDetailBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity

internal class OpenChangeOptionAction(
    private val binding: FragmentBookingDetailBinding,
    private val nailSpecFragment: ChangeNailSpecFragment,
) : () -> Unit {
    override fun invoke() {
        binding.vNailOff.handleShowErrorMessage(false)
        (nailSpecFragment.activity as? BookingChangeDataActivity)
            ?.openChangeOption(
                nailSpecFragment.storeId,
                true,
                nailSpecFragment.viewModel.nailOffs,
                if (nailSpecFragment.nailType == NailType.FOOT.value) nailSpecFragment.isAddFootOffNone() else nailSpecFragment.isAddHandOffNone(),
            )

    }
}

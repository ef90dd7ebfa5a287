/*
 * Screen that lists areas from its view model and, when hosted by BookingActivity, passes the
 * tapped area's id and name to openBookStore. initViews builds the adapter and initListeners
 * attaches the click callback to it. Back, from the header or the system, pops this fragment
 * unless isRoot reports true, in which case the activity finishes.
 */
package vn.fenridor.fastnail.features.home.booking.store.area

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentBookStoreAreaBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity

@AndroidEntryPoint
class BookStoreAreaFragment : Hilt_BookStoreAreaFragment(R.layout.fragment_book_store_area) {

    companion object {
        fun newInstance(): BookStoreAreaFragment {
            return BookStoreAreaFragment()
        }
    }

    override val viewModel: BookStoreAreaViewModel by viewModels()
    private val binding: FragmentBookStoreAreaBinding by viewBinding(FragmentBookStoreAreaBinding::bind)

    /**
     * Null until initViews creates it.
     */
    private var adapter: BookStoreAreaAdapter? = null

    override fun afterViewCreated() {}

    override fun isShowBottomNav(): Boolean {
        return false
    }

    override fun isBackShowBottomNav(): Boolean {
        return false
    }

    override fun initViews() {
        adapter = BookStoreAreaAdapter(viewModel.areas)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        // If adapter is still null here, the safe call below skips it and taps keep the adapter's
        // no-op default; outside BookingActivity taps are never forwarded either.
        super.initListeners()
        (activity as? BookingActivity)?.let { bookingActivity ->
            adapter?.onItemClicked = { id, name ->
                bookingActivity.openBookStore(id, name)
            }
        }
        binding.vHeader.onBack = {
            onBack()
        }
    }

    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.let { bookingActivity ->
            if (!bookingActivity.isRoot()) {
                bookingActivity.popFragment()
            } else {
                bookingActivity.finish()
            }
        }
    }
}

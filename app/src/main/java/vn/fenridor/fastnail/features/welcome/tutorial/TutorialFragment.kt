/*
 * Hosts the tutorial pager. initViews puts the view model's tutorials into a TutorialAdapter on
 * the ViewPager2, links the page indicator and swaps the buttons by page, while initListeners
 * wires the buttons. Moving forward goes through btnNext. Leaving the tutorial goes through
 * btnPrevious or btnEnd, and both call saveFirstTime before asking WelcomeActivity to open the
 * login screen. The activity calls use as?, so they do nothing when another activity hosts this
 * fragment.
 */
package vn.fenridor.fastnail.features.welcome.tutorial

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentTutorialBinding
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment(R.layout.fragment_tutorial) {
    private val binding by viewBinding { FragmentTutorialBinding.bind(it) }
    override val viewModel by viewModels<TutorialViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? WelcomeActivity)?.showStatusBar(R.color.colorDawnPink)
    }

    override fun initViews() {
        binding.apply {
            viewPager.adapter = TutorialAdapter(viewModel.tutorials)
            pageIndicator.setViewPager(viewPager)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Index 2 is the last of the three tutorials the view model supplies; if that
                    // list changes length, this constant must change with it, or the end button
                    // appears on the wrong page.
                    if (position == LAST_TUTORIAL_SCREEN_POSITION) {
                        btnPrevious.visibility = View.GONE
                        btnNext.visibility = View.GONE
                        btnEnd.visibility = View.VISIBLE
                    } else {
                        btnPrevious.visibility = View.VISIBLE
                        btnPrevious.background = ContextCompat.getDrawable(btnPrevious.context, R.drawable.bg_btn_tutorial_previous)
                        btnPrevious.setTextColor(btnPrevious.resources.getColor(R.color.colorTundora, null))
                        btnNext.visibility = View.VISIBLE
                        btnEnd.visibility = View.GONE
                    }
                }
            })
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            btnPrevious.onClick {
                viewModel.saveFirstTime()
                (activity as? WelcomeActivity)?.openLoginTopFragment()
            }
            btnNext.onClick {
                // btnNext is hidden on the last page, so the next index stays within the adapter's
                // range; true animates the scroll.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            btnEnd.onClick {
                viewModel.saveFirstTime()
                (activity as? WelcomeActivity)?.openLoginTopFragment()
            }
        }
    }

    override fun afterViewCreated() {}

    companion object {
        fun newInstance(): TutorialFragment = TutorialFragment()

        private const val LAST_TUTORIAL_SCREEN_POSITION = 2
    }
}

/*
 * Runs a three-page swipe tutorial: the pager shows pages from TutorialPageAdapter, the tab layout
 * mirrors them, and two buttons sit on top. The activity keeps its own position field. The page
 * listener updates it on every page change and the Next button advances it, so both paths share
 * one counter. The Previous button leaves the tutorial for LoginActivity.
 */
package vn.fenridor.fastnail.Controllers.Tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Extentions.onClick
import vn.fenridor.fastnail.databinding.ActivityTutorialBinding

class TutorialActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTutorialBinding
    private lateinit var pagerAdapter: TutorialPageAdapter
    private var position = 0

    companion object {
        private const val PAGE_LIMIT = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagerAdapter =
            TutorialPageAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // There are three pages, so a limit of three keeps every page alive instead of recreating
        // fragments as the user swipes.
        binding.viewPager.offscreenPageLimit =
            PAGE_LIMIT
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keep the tracked page in sync when the user swipes
                this@TutorialActivity.position = position
                // Only the last page hides Next; pages 0 and 1 show both buttons.
                when (position) {
                    0 -> {
                        binding.btnPrevious.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.btnPrevious.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.btnPrevious.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.btnPrevious.onClick {
            // Finishing removes the tutorial from the back stack, so Back from the login screen
            // does not return here.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

        binding.btnNext.onClick {
            // The pre-increment updates the field before the call. From page 1 the field becomes 2
            // and the pager animates to page 2. onPageSelected(2) then hides Next, so the button
            // cannot go past the last page.
            binding.viewPager.setCurrentItem(++position, true)
        }
    }
}

/*
 * Shows one image or a swipeable list of images in a full-screen pager, and returns the page last
 * shown to the caller when the screen closes. A single image comes from KEY_IMAGE, and a list with
 * its start index comes from KEY_IMAGE_LIST and KEY_IMAGE_POSITION. If both are present, the list
 * setup runs second and replaces the adapter. refreshPosition tracks the shown page so that both
 * the back arrow and system back send it through setResult.
 */
package vn.fenridor.fastnail.features.home.images

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.reduceDragSensitivity
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ActivityZoomImageBinding

class ZoomImageActivity : BaseActivity(R.layout.activity_zoom_image) {
    private val binding: ActivityZoomImageBinding by viewBinding(ActivityZoomImageBinding::inflate)

    private lateinit var adapter: ZoomImageVPAdapter
    /**
     * Index of the page shown now; it stays 0 for a single image.
     */
    private var refreshPosition = 0

    override fun afterViewCreated() {
        setColorStatusBar(R.color.black)
        intent.getStringExtra(KEY_IMAGE)?.let { image ->
            val images = listOf(image)
            initViewPagerAndIndicator(images)
        }

        val extras = intent.extras
        if (extras != null) {
            val images = extras.getStringArrayList(KEY_IMAGE_LIST)
            val currentImagePosition = extras.getInt(KEY_IMAGE_POSITION, 0)

            if (images != null) {
                initViewPagerAndIndicator(images, currentImagePosition)
            }
        }

        binding.imgBack.onClick {
            handleBackPressed()
        }

        // Routes system back through the same path as the arrow, so the position result is set
        // either way.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })

    }

    private fun handleBackPressed() {
        val intent = Intent().apply {
            putExtra(KEY_IMAGE_POSITION_SENT_BACK, refreshPosition)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initViewPagerAndIndicator(
        images: List<String>,
        position: Int = 0
    ) = with(binding) {
        adapter = ZoomImageVPAdapter(images)
        vpNails.adapter = adapter
        vpNails.reduceDragSensitivity(4)
        binding.circleIndicator.setViewPager(binding.vpNails)
        // With one image the indicator is hidden and no page-change listener is attached.
        if (images.size == 1) {
            circleIndicator.gone()
        } else {
            vpNails.setCurrentItem(position, false)
            refreshPosition = position

            binding.vpNails.afterPageChanged {
                // Rebinds the page being left before storing the new index; for example, moving
                // from page 2 to 3 rebinds page 2 through onBindViewHolder, which loads its image
                // again.
                adapter.notifyItemChanged(refreshPosition)
                refreshPosition = it
            }
        }
    }

    companion object {
        const val KEY_IMAGE_POSITION_SENT_BACK = "key_image_position_sent_back"
        const val KEY_IMAGE = "key_image"
        const val KEY_IMAGE_LIST = "key_image_list"
        const val KEY_IMAGE_POSITION = "key_image_position"
    }
}

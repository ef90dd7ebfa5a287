/*
 * Shows one news item. newInstance stores the id in the arguments, onCreate reads it back, and
 * afterViewCreated asks the view model for the item and collects the resulting flow in
 * lifecycleScope. On success it fills the title and date and renders the content as HTML in a web
 * view. On error it defers to handleOnApiError. Going back finishes the host activity.
 */
package vn.fenridor.fastnail.features.home.information.news

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.FragmentNewsDetailBinding
import vn.fenridor.fastnail.features.home.information.news.NewsDetailActivity.Companion.KEY_NEWS_DETAIL_ID

@AndroidEntryPoint
class NewsDetailFragment : Hilt_NewsDetailFragment(R.layout.fragment_news_detail) {

    /**
     * Companion
     */
    companion object {
        /**
         * Page template whose single %s receives the content. The viewport meta and the word-break
         * and hyphen styles make long words wrap to the screen width.
         */
        private const val HTML_TEXT = "<html> <head><meta name=\"viewport\" " +
                "content=\"width=device-width, user-scalable=0,initial-scale=1.0\"></head>" +
                "<body style=\"overflow-wrap: break-word;word-wrap: break-word;" +
                " -ms-word-break: break-all; word-break: break-all; word-break: break-word;" +
                " -ms-hyphens: auto; -moz-hyphens: auto; -webkit-hyphens: auto; hyphens: auto;\">" +
                "%s</body></html>"

        /** Create Instance */
        fun newInstance(newsDetailId: Long): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            val args = Bundle()
            args.putLong(KEY_NEWS_DETAIL_ID, newsDetailId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Variables
     */
    private var newsDetailId: Long = 0
    override val viewModel: NewsDetailViewModel by viewModels()

    //Binding view
    private val binding: FragmentNewsDetailBinding by viewBinding { FragmentNewsDetailBinding.bind((it)) }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Get argument
        arguments?.let {
            // Without arguments, newsDetailId stays 0.
            newsDetailId = it.getLong(KEY_NEWS_DETAIL_ID)
        }
    }

    /**
     * After View Created
     */
    override fun afterViewCreated() {
        binding.vNewsDetailHeader.onBack = { onBack() }

        viewModel.getNewsDetail(newsDetailId)
            .onSuccess {
                binding.tvNewsDetailTitle.text = it.infoTitle ?: ""
                // Dashes become slashes, so "a-b-c" shows as "a/b/c". A null date shows as empty
                // text.
                binding.tvNewsDetailDate.text = it.infoDate?.replace('-', '/') ?: ""
                // The style keeps images inline and scales them down to fit the width. Newlines
                // become <br> because HTML ignores raw line breaks.
                val content = "<style>img{display: inline;height: auto;max-width: 100%;}</style> " +
                        "${it.infoContent?.replace("\n", "<br>")}"
                val result = String.format(HTML_TEXT, content)
                binding.tvNewsDetailContent.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null)
            }
            .onError {
                handleOnApiError(it, true)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Back
     */
    override fun onBack() {
        super.onBack()
        // Finishing the host activity leaves the detail screen instead of only handling back
        // inside the fragment.
        activity?.finish()
    }
}

/*
 * Shows one tutorial page as an image above a title. newInstance stores both resource ids in the
 * fragment's arguments, and onCreateView reads them back when the view is built. Because the ids
 * live in the arguments, a fragment recreated by the system still knows which page it shows.
 */
package vn.fenridor.fastnail.Controllers.Tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import vn.fenridor.fastnail.R

class TutorialPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; the fragment manager attaches the view
        // itself, hence false.
        val view: View = inflater.inflate(
            R.layout.tutorial_page,
            container, false
        )
        // Without arguments, both lookups below yield null, which leaves the image empty and the
        // title blank.
        val args: Bundle? = arguments
        view.findViewById<ImageView>(R.id.imgContent)
            .setImageDrawable(
                args?.getInt(
                    ARG_IMAGE_ID
                )?.let { ContextCompat.getDrawable(requireContext(), it) }
            )
        view.findViewById<TextView>(R.id.tvTitle).text = args?.getInt(
            ARG_TITLE_ID
        )?.let { resources.getString(it) }
        return view
    }

    companion object {
        private const val ARG_IMAGE_ID = "image_id"
        private const val ARG_TITLE_ID = "title_id"

        fun newInstance(
            imageId: Int,
            @StringRes
            titleId: Int
        ): TutorialPageFragment {
            val tutorialPageFragment =
                TutorialPageFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE_ID, imageId)
            args.putInt(ARG_TITLE_ID, titleId)
            tutorialPageFragment.setArguments(args)
            return tutorialPageFragment
        }
    }
}

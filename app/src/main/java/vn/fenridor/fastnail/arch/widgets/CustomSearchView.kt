/*
 * Wraps a search field in a card. Init connects the back, filter and search buttons to callback
 * properties that do nothing by default. It also sets the hint and filter visibility from XML
 * attributes and applies a fixed elevation. Callers assign the callbacks after construction and
 * use the setters to change the filter label or the field text.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.cardview.widget.CardView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewSearchBinding

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewSearchBinding::bind)

    init {
        inflate(context, R.layout.view_search, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView)

        binding.run {
            // Each click lambda reads its callback property when it fires, so callbacks assigned
            // later take effect.
            imgBack.onClick { onBackClicked() }

            // The filter button stays hidden unless the attribute is set to true.
            tvFilter.makeVisible(array.getBoolean(R.styleable.CustomSearchView_isButtonVisible, false))
            tvFilter.onClick { onFilterClicked() }

            // Passes the field's current text at the moment of the click, so an empty field gives
            // "".
            imgSearch.onClick { onSearchClicked(edtInputSearch.text.toString()) }

            edtInputSearch.hint = array.getString(R.styleable.CustomSearchView_etCustomSearchHint)
            // On the Done action, focus is dropped. Returning false leaves the event unconsumed,
            // so the default editor handling still runs.
            edtInputSearch.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view.clearFocus()
                }

                false
            }

            cardViewHeaderSearch.cardElevation = 20f

            array.recycle()
        }
    }

    internal var onBackClicked: () -> Unit = {}

    internal var onSearchClicked: (String) -> Unit = {}

    internal var onFilterClicked: () -> Unit = {}

    internal fun setFilter(filter: String) {
        binding.tvFilter.text = filter
    }

    internal fun clearFocusEditText() {
        binding.edtInputSearch.clearFocus()
    }

    internal fun setTextSearch(value: String) {
        binding.edtInputSearch.setText(value)
    }
}

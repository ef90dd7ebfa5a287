/*
 * Small extensions on views, contexts, images and pagers that the screens call in place of
 * repeated platform and Glide code. Most wrap a single platform call. The @JvmName functions give
 * Java callers the same logic as static calls under distinct JVM names. The view binding helpers
 * each keep or rebuild a binding in their own way. Two helpers work by reflection: the fragment
 * and activity bindings call a binding class's static bind, and reduceDragSensitivity writes a
 * private RecyclerView field.
 */
package vn.fenridor.fastnail.arch.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import kotlin.properties.ReadOnlyProperty
import vn.fenridor.fastnail.arch.utils.GlobalViewBindingDelegate

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * Hiding uses GONE, so the view gives up its layout space; makeVisibleInvisible keeps the space.
 */
fun View.makeVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.makeVisibleInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * By default the parent only supplies layout params, and the caller adds the returned view itself.
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/**
 * A click listener that ignores the clicks coming sooner than interval ms after the last one.
 */
fun View.onClick(interval: Long = 600L, action: (View) -> Unit) {
    // Starting at -interval lets the first click pass: with interval 600 and elapsedRealtime 100,
    // the difference is 700, which is not below 600.
    var lastClickTime = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // A skipped click leaves lastClickTime as it was, so the window counts from the last
        // accepted click: with 600 ms, clicks at 1000, 1300 and 1700 run action at 1000 and 1700
        // only.
        if (now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

/** The binding of a custom view's own content (bound again on each read). */
fun <T : ViewBinding> View.viewBinding(viewBinder: (View) -> T): GlobalViewBindingDelegate<T> =
    GlobalViewBindingDelegate(viewBinder)

/** The binding of a fragment's view, kept while that view lives. */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> {
    // view and binding live in this closure, one pair per delegated property, and are shared by
    // all its reads.
    var view: View? = null
    var binding: T? = null
    return ReadOnlyProperty { fragment, _ ->
        val root = fragment.requireView()
        // The cached binding is reused only while the fragment has the same root view; after the
        // view is recreated, a new binding is made and cached. requireView throws when the
        // property is read while the fragment has no view.
        binding?.takeIf { view === root } ?: viewBinder(root).also {
            view = root
            binding = it
        }
    }
}

/** The binding of a fragment's view, found by the binding class's static bind(View). */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T> =
    viewBinding { T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T }

/**
 * The binding of an activity's content. The activities set their layout through the constructor,
 * so the binding is bound to that content; only an activity without content gets the inflated one.
 */
fun <T : ViewBinding> Activity.viewBinding(inflater: (LayoutInflater) -> T): Lazy<T> = lazy {
    // The layout is inflated on first read even when existing content is used; in that case the
    // inflated views are dropped.
    val inflated = inflater(layoutInflater)
    // The first child of android.R.id.content is the layout the activity set through its
    // constructor, if any.
    val content = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    if (content == null) {
        setContentView(inflated.root)
        inflated
    } else {
        // bind(View) is looked up on the inflated binding's runtime class, so the same binding
        // type is bound to the existing content.
        @Suppress("UNCHECKED_CAST")
        inflated.javaClass.getMethod("bind", View::class.java).invoke(null, content) as T
    }
}

fun Activity.hideKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // Without a view, the decor view's window token is used.
    imm.hideSoftInputFromWindow((view ?: window.decorView).windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    // Focus is requested first because the soft keyboard opens for the focused view.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.openBrowser(url: String?) {
    // Null or blank urls are ignored, and a failure to start a viewer, for example when no app
    // handles the link, is printed and dropped.
    if (url.isNullOrBlank()) return
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Loads url into the view (a placeholder drawable or colour while loading or without url). */
fun ImageView.setImageGlide(url: String?, placeholder: Int = 0, isCircle: Boolean = false) {
    var options = RequestOptions()
    // A placeholder of 0 means none; otherwise the same resource is shown while loading and on
    // failure.
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    if (isCircle) options = options.transform(CircleCrop())
    Glide.with(context).load(url).apply(options).into(this)
}

fun ImageView.setImageGlideWithOriginSize(url: String?) {
    Glide.with(context).load(url).apply(RequestOptions().dontTransform()).into(this)
}

fun ImageView.loadImageWithOptions(url: String?, options: RequestOptions, @ColorRes placeholder: Int) {
    Glide.with(context).load(url).apply(options.placeholder(placeholder).error(placeholder)).into(this)
}

fun TextView.setFont(@FontRes id: Int) {
    typeface = ResourcesCompat.getFont(context, id)
}

@JvmName("setFontOf")
fun setFont(view: TextView, @FontRes id: Int) = view.setFont(id)

fun View.getString(@StringRes id: Int): String = context.getString(id)

fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}

fun TextView.setTextColorStateRes(@ColorRes id: Int) {
    // When the id yields no colour state list, the current text colour is set again.
    setTextColor(ContextCompat.getColorStateList(context, id) ?: ColorStateList.valueOf(currentTextColor))
}

fun Int.convertDpToPx(context: Context): Int = context.convertDpToPx(this)

/**
 * applyDimension multiplies by the display density and toInt truncates: 10 dp at density 2.75
 * gives 27.5, so 27 px.
 */
fun Context.convertDpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

@JvmName("convertDpToPxOf")
fun convertDpToPx(dp: Int, context: Context): Int = context.convertDpToPx(dp)

fun Float.convertDpAsFloatToPx(context: Context): Int = convertDpAsFloatToPxAsFloat(context).toInt()

fun Context.convertDpAsFloatToPx(dp: Float): Int = dp.convertDpAsFloatToPx(this)

fun Float.convertDpAsFloatToPxAsFloat(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

fun View.dpToPx(dp: Int): Int = context.convertDpToPx(dp)

/**
 * Uses the system resources' density, so no context is needed.
 */
fun Int.dpToPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

val Context.widthScreen: Int get() = resources.displayMetrics.widthPixels

@JvmName("widthScreenOf")
fun Context.getWidthScreen(): Int = widthScreen

@JvmName("widthScreenOfContext")
fun getWidthScreen(context: Context): Int = context.widthScreen

fun ViewPager.afterPageChanged(block: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = block(position)
    })
}

fun ViewPager2.afterPageChanged(block: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = block(position)
    })
}

/** Makes a horizontal drag need factor times the usual distance before the pager moves. */
fun ViewPager2.reduceDragSensitivity(factor: Int) {
    try {
        // The fields are read by name; if either lookup or access fails, the exception is printed
        // and the pager keeps its usual slop.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // With factor 3, a touch slop of 8 px becomes 24 px before a drag starts.
        touchSlopField.set(recyclerView, touchSlop * factor)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Calls loadMore with the last visible position when the list is scrolled to its end. */
fun RecyclerView.loadMore(
    gridLayoutManager: LinearLayoutManager,
    loadMore: (lastVisiblePosition: Int) -> Unit
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls count, so scrolling up or a callback with dy 0 never loads
            // more.
            if (dy <= 0) return
            val lastVisible = gridLayoutManager.findLastVisibleItemPosition()
            // This fires on every downward scroll step while the last item is visible, so loadMore
            // can be called more than once for the same end: with 20 items, position 19 calls it
            // again on each further step.
            if (lastVisible >= gridLayoutManager.itemCount - 1) loadMore(lastVisible)
        }
    })
}

fun View.animation(
    property: String,
    from: Float,
    to: Float,
    duration: Long,
    onEnd: () -> Unit = {}
): ObjectAnimator = ObjectAnimator.ofFloat(this, property, from, to).apply {
    this.duration = duration
    // The animator is returned unstarted. onEnd also runs after a cancel, because the platform
    // calls onAnimationEnd following onAnimationCancel.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onEnd()
    })
}

fun Context.isGPSOn(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    // Either the GPS or the network provider counts as on; without a LocationManager the answer is
    // false.
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

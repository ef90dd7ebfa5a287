/*
 * Extension helpers for activities: fragment transactions keyed by tag, back stack navigation,
 * lifecycle-bound event bus subscriptions, alert dialogs and deep link routing. The fragment
 * helpers tag each fragment with its class simple name or a given tag and skip the transaction
 * when that tag is already present. The back stack helpers depend on back stack entry names
 * matching those tags. openDeeplink reads the type query parameter and either passes a tab value
 * to the caller's callback or starts a screen with extras built from the other query parameters.
 * finishOpenDeepLink finishes the calling activity for a null uri and for a fixed set of those
 * types.
 */
package vn.fenridor.fastnail.arch.extentions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.widgets.AlertView
import vn.fenridor.fastnail.arch.widgets.OneButtonDialog
import vn.fenridor.fastnail.data.model.DeepLink
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.Scene
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity
import vn.fenridor.fastnail.features.home.search.SearchActivity

/**
 * Replaces whatever is in the container, using the fragment's class simple name as both tag and
 * back stack name, so popToFragment can later pop to it by that name.
 */
fun AppCompatActivity.replaceFragment(containerId: Int,
                                        fragment: BaseFragment,
                                        t: (FragmentTransaction) -> Unit = {},
                                        isAddBackStack: Boolean = false) {
    // The check is by class name, so a second call with a new instance of the same class does
    // nothing while the first is still registered.
    if (supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null
        && !fragment.isAdded) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The caller's configuration runs before replace, so custom animations set here apply to
        // this replace.
        t(fragmentTransaction)
        fragmentTransaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        if (isAddBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.simpleName)
        }
        // Committing with state loss allowed means a call after the activity saved its state does
        // not throw, but the change may be missing when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }
}

/**
 * Adds a new fragment to the [AppCompatActivity].
 *
 * @param containerId View resource identifier to act as a container for the new fragment.
 * @param fragment the [Fragment] to add to the container.
 * @param t Optional additional configuration for the [FragmentTransaction].
 * @param backStackString Name under which the fragment transaction is added to the back stack.
 */
fun AppCompatActivity.addFragment(containerId: Int,
                                  fragment: BaseFragment,
                                  t: (FragmentTransaction) -> Unit = {},
                                  backStackString: String? = null) {
    if (supportFragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null
        && !fragment.isAdded) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        t(fragmentTransaction)
        fragmentTransaction.add(containerId, fragment, fragment.javaClass.simpleName)
        backStackString?.let {
            fragmentTransaction.addToBackStack(backStackString)
        }
        fragmentTransaction.commitAllowingStateLoss()
        // Runs the add now, so findFragmentByTag and getCurrentFragment see the new fragment as
        // soon as this returns, and an immediate second call is stopped by the guard.
        supportFragmentManager.executePendingTransactions()
    }
}

/**
 * This overload checks only the explicit tag, not whether the instance is added, and it always
 * puts the transaction on the back stack.
 */
fun AppCompatActivity.addFragment(containerId: Int,
                                  fragment: BaseFragment,
                                  t: (FragmentTransaction) -> Unit = {},
                                  backStackString: String? = null,
                                  tag: String) {
    if (supportFragmentManager.findFragmentByTag(tag) == null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        t(fragmentTransaction)
        fragmentTransaction.add(containerId, fragment, tag)
        // On the back stack under backStackString, or under the tag when none is given, so that
        // popFragment takes this fragment off again.
        fragmentTransaction.addToBackStack(backStackString ?: tag)
        fragmentTransaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }
}

/**
 * Gets the current (last) fragment added to the container view with id, containerId.
 *
 * @param containerId View resource identifier used to identify the fragment container.
 */
fun AppCompatActivity.getCurrentFragment(
    containerId: Int
): Fragment? {
    // With several fragments in the container, this is the one added most recently.
    return supportFragmentManager.findFragmentById(containerId)
}

/**
 * Pops the current fragment the user is seeing.
 *
 * @param isImmediate Same as the corresponding [popBackStackImmediate][FragmentManager.popBackStackImmediate]
 * parameter. When true, the operation is executed immediately.
 */
fun AppCompatActivity.popFragment(isImmediate: Boolean = true) {
    if (isImmediate) {
        // The returned flag is ignored, so popping an empty back stack does nothing.
        supportFragmentManager.popBackStackImmediate()
    } else {
        supportFragmentManager.popBackStack()
    }
}

/**
 * Checks whether current fragment is the root fragment of the fragments stack.
 *
 * @return `true` if the root is the current fragment, otherwise `false`.
 */
fun AppCompatActivity.isRoot(): Boolean {
    // Only back stack entries count, so a fragment shown by replaceFragment with its default or by
    // addFragment without a back stack name still reports as root.
    return supportFragmentManager.backStackEntryCount == 0
}

/**
 * Pops back stack upto the fragment with tagName `tag`
 *
 * @param tag Name of the fragment to pop to
 */
fun AppCompatActivity.popToFragment(tag:String){
    // The tag is used as the back stack entry name. This works only when the fragment's
    // transaction was added to the back stack under that same name, as the tag overload does when
    // no back stack name is given.
    supportFragmentManager.findFragmentByTag(tag)?.run {
        // The inclusive flag also pops the named entry, so the tagged fragment itself is removed
        // along with everything above it.
        supportFragmentManager.popBackStackImmediate(tag,FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/**
 * Pops all fragments from back stack.
 */
fun AppCompatActivity.clearBackStack() {
    // A null name with the inclusive flag pops every entry, back to the state before the first
    // back stack transaction.
    supportFragmentManager.popBackStackImmediate(
        null,
        FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}
// EventBus
fun <T : Any> AppCompatActivity.listenEvent(event: Class<T>, collectBlock: (T) -> Unit){
    // Events that arrive while the lifecycle is INITIALIZED or DESTROYED are dropped; the rest
    // reach collectBlock on the main thread.
    val disposable = EventBus.listen(event)
        .filter { lifecycle.currentState != Lifecycle.State.INITIALIZED && lifecycle.currentState != Lifecycle.State.DESTROYED }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            collectBlock(it)
        },{
        })
    // Each call adds its own observer and subscription, so calling twice for the same event type
    // makes collectBlock run twice per event until ON_DESTROY disposes both.
    lifecycle.addObserver(LifecycleEventObserver { _, e ->
        if (e == Lifecycle.Event.ON_DESTROY) disposable.dispose()
    })
}

// Show popup alert
fun AppCompatActivity.showErrorAlert(
    title: String = "",
    message: String = "",
    buttonText: String = getString(R.string.ok),
    onDismiss: () -> Unit = {}
) {
    // Nothing is shown once the activity is finishing, and onDismiss is then never called.
    if (!this.isFinishing) {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                this,
                R.style.DialogStyle
            )
        )
        // AlertView shows only the title and message; the buttons come from the builder.
        val customDialog = AlertView(this)
        customDialog.setData(title = title, message = message)

        // The dialog cannot be cancelled, so the button is the only way to close it and onDismiss
        // runs only from there.
        builder.setView(customDialog)
            .setCancelable(false)
            .setPositiveButton(buttonText) { _, _ ->
                onDismiss()
            }
            .show()
    }
}
/**
 * Two-button form; the negative callback has no default and must always be supplied.
 */
fun AppCompatActivity.showErrorAlert(
    title: String = "",
    message: String = "",
    positiveButton: String = getString(R.string.ok),
    negativeButton: String = getString(R.string.cancel),
    positiveButtonClicked: () -> Unit = {},
    negativeButtonClicked: () -> Unit
) {
    if (!this.isFinishing) {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                this,
                R.style.DialogStyle
            )
        )
        val customDialog = AlertView(this)
        customDialog.setData(title = title, message = message)

        builder.setView(customDialog)
            .setCancelable(false)
            .setPositiveButton(positiveButton) { _, _ ->
                positiveButtonClicked()
            }
            .setNegativeButton(negativeButton){ _, _ ->
                negativeButtonClicked()
            }
            .show()
    }
}
fun AppCompatActivity.showOneButtonDialog(
    title: String = "",
    message: String = "",
    buttonText: String = "",
    onCLick: (DialogFragment) -> Unit = {}
){
    // The block waits until the activity is resumed, so showing the dialog never happens while the
    // activity is stopped.
    lifecycleScope.launchWhenResumed {
        val dialog = OneButtonDialog.newInstance(title, message, buttonText)
        // The callback gets the dialog itself; it is not dismissed here, so closing it is left to
        // the caller.
        dialog.onClickButtonOne = {
            onCLick(dialog)
        }
        // There is no check for an existing dialog with this tag, so each call shows another
        // dialog.
        dialog.show(supportFragmentManager, "OneButtonDialog")
    }
}

// inline & reified
inline fun <reified T> Activity.startActivityWithPushData(noinline init: Intent.() -> Unit = {}) {
    // Forwards the current intent's data uri and extras to the new screen; init runs last, so it
    // can overwrite any forwarded extra.
    startActivity(Intent(this, T::class.java).apply {
        data = intent?.data
        intent?.extras?.let {
            putExtras(it)
        }
        init(this)
    })
    // The activity's intent is cleared after forwarding, so a later call forwards no data; the
    // null-safe reads above handle that.
    intent = null
}


/**
 * Finishes for a null uri or for the shop detail, coupon list, my order, my favorite and open app
 * types. Any other type leaves the activity open.
 */
fun Activity.finishOpenDeepLink(uri: Uri?){
    if (uri == null) finish()
    val type = uri?.getQueryParameter(DeepLink.Key.TYPE.key)
    if (type == DeepLink.TypeValue.SHOP_DETAIL.value ||
        type == DeepLink.TypeValue.COUPON_LIST.value ||
        type == DeepLink.TypeValue.MY_ORDER.value ||
        type == DeepLink.TypeValue.MY_FAVORITE.value ||
        type == DeepLink.TypeValue.OPEN_APP.value){
        finish()
    }
}

/**
 * Tab types go to onOpenTabHome with the type value. Detail, search, coupon, booking and beauty
 * types start an activity. A missing or unknown type falls through to matching on the whole uri
 * string.
 */
fun Activity.openDeeplink(data: Uri?, isFromBeautyDetail: Boolean = false, onOpenTabHome: (String) -> Unit) {
    val type = data?.getQueryParameter(DeepLink.Key.TYPE.key)
    if (type == DeepLink.TypeValue.MY_ORDER.value ) {
        onOpenTabHome(DeepLink.TypeValue.MY_ORDER.value)
    } else if (type == DeepLink.TypeValue.MY_FAVORITE.value) {
        onOpenTabHome(DeepLink.TypeValue.MY_FAVORITE.value)
    } else if (type == DeepLink.TypeValue.OPEN_APP.value) {
        onOpenTabHome(DeepLink.TypeValue.OPEN_APP.value)
    } else if (type == DeepLink.TypeValue.SHOP_DETAIL.value){
        // A missing shop id is passed on as a null extra rather than skipping the screen.
        val shopId = data?.getQueryParameter(DeepLink.Key.SHOP_ID.key)
        startActivity(Intent(this, BookingActivity::class.java).apply {
            putExtra("KEY_SHOP_ID", shopId)
            // Only the beauty detail entry point adds these two flags.
            if (isFromBeautyDetail) {
                putExtra("key_finish_on_back", true)
                putExtra("key_from_my_page", false)
            }
        })
    } else if(type == DeepLink.TypeValue.DETAIL.value) {
        val itemId = data?.getQueryParameter(DeepLink.Key.ID.key)
        val photoCd = data?.getQueryParameter(DeepLink.Key.PHOTO_CD.key)
        startActivity(
            Intent(
                this,
                CatalogDetailActivity::class.java
            ).apply {
                putExtra("key_id", itemId)
                putExtra("key_photo_cd", photoCd)
            })
    } else if (type == DeepLink.TypeValue.SEARCH_CONDITION.value) {
        startActivity(
            Intent(
                this,
                SearchActivity::class.java
            )
        )
    } else if (type == DeepLink.TypeValue.SEARCH.value){
        // Every search parameter is passed through completelyTrim before it is parsed.
        val photoCd = data?.getQueryParameter(DeepLink.Key.PHOTO_CD.key)?.completelyTrim()
        val tagIds = data?.getQueryParameter(DeepLink.Key.TAGS.key)?.completelyTrim()
        val partIds = data?.getQueryParameter(DeepLink.Key.PARTS.key)?.completelyTrim()
        val designIds = data?.getQueryParameter(DeepLink.Key.DESIGNS.key)?.completelyTrim()
        val genreIds = data?.getQueryParameter(DeepLink.Key.GENRES.key)?.completelyTrim()
        val scenesIds = data?.getQueryParameter(DeepLink.Key.SCENES.key)?.completelyTrim()
        val colorIds = data?.getQueryParameter(DeepLink.Key.COLORS.key)?.completelyTrim()
        val minPrice = data?.getQueryParameter(DeepLink.Key.MIN_PRICE.key)?.completelyTrim()
        val maxPrice = data?.getQueryParameter(DeepLink.Key.MAX_PRICE.key)?.completelyTrim()
        // An empty id array becomes null rather than an empty list, so the filter treats that
        // criterion as unset.
        val partList = partIds?.toLongArray()?.takeIf { it.isNotEmpty() }?.toList()?.map{ MasterData(id = it)}
        val colorList = colorIds?.toLongArray()?.takeIf { it.isNotEmpty() }?.toList()?.map{ MasterData(id = it)}
        val designList = designIds?.toLongArray()?.takeIf { it.isNotEmpty() }?.toList()?.map{ MasterData(id = it)}
        val genreList = genreIds?.toLongArray()?.takeIf { it.isNotEmpty() }?.toList()?.map{ MasterData(id = it)}
        // A blank or missing price becomes 0. A value that is not numeric also becomes 0.
        val minPriceDp = if (minPrice.isNullOrBlank()) 0L else minPrice.toLongOrNull() ?: 0L
        val maxPriceDp = if (maxPrice.isNullOrBlank()) 0L else maxPrice.toLongOrNull() ?: 0L
        val scenesList = scenesIds?.toLongArray()
            ?.takeIf { it.isNotEmpty() }
            ?.toList()
            ?.map{ Scene(sceneId = it)}
        val tagsList = tagIds?.toLongArray()
            ?.takeIf { it.isNotEmpty() }
            ?.toList()
            ?.map{ Tag(id = it.toLong())}
        startActivity(
            Intent(
                this,
                SearchActivity::class.java
            ).apply {
                // Each list is copied into a mutable list for SearchFilterData. Unset prices
                // arrive as 0, and photoCd may be null.
                putExtra(
                    "key_search_filter_data",
                    SearchFilterData(
                        partList?.toMutableList(),
                        colorList?.toMutableList(),
                        designList?.toMutableList(),
                        genreList?.toMutableList(),
                        minPriceDp,
                        maxPriceDp,
                        photoCd,
                        scenesList?.toMutableList(),
                        tagsList?.toMutableList()
                    )
                )
            }
        )
    } else if (type == DeepLink.TypeValue.COUPON.value) {
        val couponId = data?.getQueryParameter(DeepLink.Key.COUPON_ID.key)?.toLongOrNull()
        // A blank or non-numeric id opens nothing.
        // The same applies to the order id and beauty id below.
        if (couponId != null) {
            startActivity(
                Intent(
                    this,
                    CouponDetailActivity::class.java
                ).apply {
                    putExtra("KEY_COUPON_ID", couponId)
                }
            )
        }
    } else if (type == DeepLink.TypeValue.BOOKED_DETAIL.value) {
        val orderId = data?.getQueryParameter(DeepLink.Key.ORDER_ID.key)?.toLongOrNull()
        if (orderId != null) {
            startActivity(
                Intent(
                    this,
                    BookingActivity::class.java
                ).apply {
                    putExtra("KEY_ORDER_ID", orderId)
                }
            )
        }
    } else if (type == DeepLink.TypeValue.BEAUTY_INFORMATION.value) {
        val beautyId = data?.getQueryParameter(DeepLink.Key.BEAUTY_INFO_ID.key)?.toLongOrNull()
        if(beautyId != null) {
            startActivity(
                Intent(
                    this,
                    BeautyDetailActivity::class.java
                ).apply {
                    putExtra("KEY_BEAUTY_ID", beautyId)
                }
            )
        }
    } else if (type == DeepLink.TypeValue.COUPON_LIST.value) {
        // Same route as the other tab types: the caller decides which home tab to show.
        onOpenTabHome(DeepLink.TypeValue.COUPON_LIST.value)
    } else if (type == DeepLink.TypeValue.SEARCH_RECOMMEND.value) {
        startActivity(
            Intent(
                this,
                SearchActivity::class.java
            ).apply {
                // Only a flag is passed; no filter data is built for this type.
                putExtra("key_from_deeplink_recommend", true)
            }
        )
    } else {
        // The two checks are independent, so a uri containing both values starts both screens.
        if (data.toString().contains(DeepLink.TypeValue.BOOKING_MENU.value)) {
            startActivity(
                Intent(
                    this,
                    BookingActivity::class.java
                ).apply {
                    putExtra("key_booking_type", BookingType.DATE.type)
                }
            )
        }
        if (data.toString().contains(DeepLink.TypeValue.NAIL_DETAIL.value)) {
            // Strip scheme, host and the nail detail segment to get the id at the start of the path
            val text = data.toString()
                .replace("http://", "")
                .replace("https://", "")
            // The host name resource is removed wherever it appears in the text, not only at the
            // start.
            val host = getString(R.string.host_name)
            val path = text
                .replace(host, "")
                .replace("/${DeepLink.TypeValue.NAIL_DETAIL.value}/", "")
            // For example, <host>/<segment>/123?ref=a becomes 123?ref=a, and the part before ?
            // gives 123. For 123/extra the ? split fails, so the part before / gives 123.
            val itemId: Long? = path.split("?").firstOrNull()?.toLongOrNull() ?: path.split("/").firstOrNull()?.toLongOrNull()
            // A path whose first part is not numeric opens nothing.
            if (itemId != null) {
                startActivity(
                    Intent(
                        this,
                        CatalogDetailActivity::class.java
                    ).apply {
                        putExtra("key_id", itemId)
                    }
                )
            }
        }
    }
}

/**
 * This and the extension both take an Activity and a Uri on the JVM, so the JvmName keeps their
 * signatures apart. Java callers use finishOpenDeepLinkOf(activity, uri).
 */
@JvmName("finishOpenDeepLinkOf")
fun finishOpenDeepLink(activity: Activity, uri: Uri?) = activity.finishOpenDeepLink(uri)

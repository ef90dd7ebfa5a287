/*
 * Extension helpers let a fragment manage its child fragments, show dialogs, launch system
 * intents, and consume Flows and EventBus events tied to its view lifecycle. The Flow helpers
 * share one pattern: once the fragment is created they observe viewLifecycleOwnerLiveData, and for
 * each new view they launch a coroutine in that view's lifecycleScope that collects only while the
 * view is at least STARTED (or RESUMED). Collection therefore stops with the view and starts again
 * with the next one. Child fragment and dialog helpers act on childFragmentManager, so their
 * transactions and dialogs belong to this fragment rather than to its activity.
 * FragmentTransaction extensions set enter and pop-exit animations for use inside the transaction
 * lambdas.
 */
package vn.fenridor.fastnail.arch.extentions

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseDialog
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.widgets.AlertView
import vn.fenridor.fastnail.arch.widgets.OneButtonDialog
import vn.fenridor.fastnail.arch.widgets.TwoButtonDialog
import vn.fenridor.fastnail.arch.widgets.UseCouponDialog

/**
 * Adds fragment only when no fragment already carries the backStack tag and fragment is not yet
 * added, so a repeated call does nothing. The lambda t runs first, so animations set in it apply
 * to this add. The fragment is tagged with its class name, and the add goes on the back stack only
 * when backStack is non-null. commitAllowingStateLoss lets the commit go through after state is
 * saved, but that change is then lost if the state is later restored.
 */
fun Fragment.addChildFragment(
    containerId: Int,
    fragment: BaseFragment,
    backStack: String? = null,
    t: (FragmentTransaction.() -> Unit) = {}
) {
    if (childFragmentManager.findFragmentByTag(backStack) == null) {
        if (fragment.isAdded) return
        childFragmentManager.beginTransaction().apply {
            t()
            this.add(containerId, fragment, fragment::class.java.name)
            if (backStack != null) {
                addToBackStack(backStack)
            }
        }.commitAllowingStateLoss()
    }
}

fun Fragment.popChildFragment() {
    childFragmentManager.popBackStack()
}

/**
 * Uses the same guards as addChildFragment, but replace first removes the fragments in containerId
 * and tags the new one with backStack. A later call with the same backStack therefore finds it and
 * does nothing.
 */
fun Fragment.replaceChildFragment(
    containerId: Int,
    fragment: BaseFragment,
    backStack: String? = null,
    t: (FragmentTransaction.() -> Unit) = {}
) {
    if (childFragmentManager.findFragmentByTag(backStack) == null) {
        if (fragment.isAdded) return
        childFragmentManager.beginTransaction().apply {
            t()
            replace(containerId, fragment, backStack)
            if (backStack != null) {
                addToBackStack(backStack)
            }
        }.commitAllowingStateLoss()
    }
}

/**
 * Returns the child fragment currently in containerId, or null if there is none.
 */
fun Fragment.getCurrentFragment(containerId: Int): Fragment? {
    return childFragmentManager.findFragmentById(containerId)
}

/**
 * Shows a non-cancelable dialog whose content is an AlertView filled with title and message. Only
 * the positive button runs a callback; the negative one just closes the dialog. Nothing happens
 * when the fragment has no context, and any exception thrown while building or showing the dialog
 * is ignored.
 */
fun Fragment.showErrorAlert(
    title: String = "",
    message: String = "",
    positiveButton: String = getString(R.string.ok),
    negativeButton: String = "",
    positiveButtonClicked: () -> Unit = {}
) {
    try {
        context?.let {
            AlertDialog
                .Builder(ContextThemeWrapper(it, R.style.DialogStyle))
                .setView(AlertView(it).apply {
                    setData(title, message)
                })
                .setCancelable(false)
                .setNegativeButton(negativeButton) { _, _ -> }
                .setPositiveButton(positiveButton) { _, _ ->
                    positiveButtonClicked.invoke()
                }.show()
        }
    } catch (e: Exception) {}
}

/**
 * Each time targetFlow emits while the view is started, every view becomes VISIBLE on true and
 * GONE on false.
 */
fun Fragment.visibilityFlow(targetFlow: Flow<Boolean>, vararg view: View) {
    collectFlow(targetFlow) {
        view.forEach { v ->
            v.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}

fun <T : Any> Fragment.listenEvent(event: Class<T>, collectBlock: (T) -> Unit) {
    // The subscription is disposed when the view, or the fragment if there is no view yet, is
    // destroyed.
    val owner: LifecycleOwner = viewLifecycleOwnerLiveData.value ?: this
    // Listening runs on the io scheduler and delivery on the main thread, so collectBlock can
    // touch views. An error ends the subscription silently through the empty error handler.
    val disposable = EventBus.listen(event)
        .filter {
            // Events that arrive before the fragment is created or after it is destroyed are
            // dropped.
            lifecycle.currentState != Lifecycle.State.INITIALIZED &&
                    lifecycle.currentState != Lifecycle.State.DESTROYED
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            collectBlock(it)
        }, {
        })
    // Each call adds its own subscription and observer; the owner is read once, so a view created
    // later does not register again.
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            disposable.dispose()
        }
    })
}

// Hands every new view lifecycle owner of the fragment to viewOwner.
private fun Fragment.safeViewCollect(viewOwner: (LifecycleOwner) -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Observing with the fragment itself as owner keeps this observer until the fragment
            // is destroyed. The null values sent when a view is destroyed are skipped.
            viewLifecycleOwnerLiveData.observe(this@safeViewCollect) { lifecycleOwner ->
                lifecycleOwner?.let(viewOwner)
            }
        }
    })
}

/**
 * Sets only the enter and pop-exit animations; 0 leaves exit and pop-enter unanimated. Call it in
 * the transaction lambda before add or replace, because setCustomAnimations applies to operations
 * added after it.
 */
fun FragmentTransaction.animSlideInRightSlideOutRight() {
    setCustomAnimations(
        R.anim.slide_in_right, 0,
        0, R.anim.slide_out_right
    )
}


/**
 * Works like animSlideInRightSlideOutRight, but enters with R.anim.nothing instead of sliding in.
 */
fun FragmentTransaction.animSlideOutRight() {
    setCustomAnimations(
        R.anim.nothing, 0,
        0, R.anim.slide_out_right
    )
}

/**
 * The vertical counterpart: slides in on enter and slides out on pop, using the up animations.
 */
fun FragmentTransaction.animSlideInUpSlideOutUp() {
    setCustomAnimations(
        R.anim.slide_in_up, 0,
        0, R.anim.slide_out_up
    )
}

/**
 * Pops synchronously until at most keepStackCount entries remain. For example, 4 entries with the
 * default 1 give three pops, and 0 clears the stack.
 */
fun Fragment.popToRoot(keepStackCount: Int = 1) {
    while (childFragmentManager.backStackEntryCount > keepStackCount) {
        childFragmentManager.popBackStackImmediate()
    }
}

/**
 * Targets the system settings details screen for the package of the fragment's activity.
 * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context as well.
 */
fun Fragment.getDeviceSettingIntent(): Intent {
    return Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + activity?.packageName)
    )
        .apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}

/**
 * Creates the dialog, wires both buttons and shows it in childFragmentManager under a fixed tag.
 * With isAutoDismiss, the dialog is dismissed before the matching callback runs; otherwise the
 * callback receives the dialog and must dismiss it itself.
 */
fun Fragment.showTwoButtonDialog(
    title: String = "",
    message: String = "",
    buttonOne: String = "",
    buttonTwo: String = "",
    onClickBtnOne: (DialogFragment) -> Unit = {},
    onClickBtnTwo: (DialogFragment) -> Unit = {},
    isButtonTwoWhite: Boolean = false,
    isCancelable: Boolean = true,
    isAutoDismiss: Boolean = false
) {
    val dialog =
        TwoButtonDialog.newInstance(title, message, buttonOne, buttonTwo, isButtonTwoWhite)
    dialog.isCancelable = isCancelable
    dialog.onClickButtonOne = {
        if (isAutoDismiss) dialog.dismiss()
        onClickBtnOne(dialog)
    }

    dialog.onClickButtonTwo = {
        if (isAutoDismiss) dialog.dismiss()
        onClickBtnTwo(dialog)
    }
    dialog.show(childFragmentManager, "TwoButtonDialog")
}

/**
 * Unlike showTwoButtonDialog, this has no auto-dismiss, so onCLick receives the dialog and decides
 * whether to close it.
 */
fun Fragment.showOneButtonDialog(
    title: String = "",
    message: String = "",
    buttonText: String = "",
    isMessageCenter: Boolean = false,
    onCLick: (DialogFragment) -> Unit = {},
) {
    val dialog = OneButtonDialog.newInstance(title, message, buttonText, isMessageCenter = isMessageCenter)
    dialog.onClickButtonOne = {
        onCLick(dialog)
    }
    dialog.show(childFragmentManager, "OneButtonDialog")
}

fun Fragment.showUseCouponDialog(
    isUnlimited: Boolean,
    couponName: String,
    couponValue: String,
    onUseClicked: (BaseDialog) -> Unit = {},
) {
    // onUseClicked receives the dialog, so the caller decides whether to close it.
    val dialog = UseCouponDialog.newInstance(isUnlimited, couponName, couponValue)
    dialog.onUseButtonClicked = {
        onUseClicked.invoke(dialog)
    }
    dialog.show(childFragmentManager, "UseCouponDialog")
}

fun Fragment.openBrowser(url: String?) {
    // Does nothing when the fragment is not attached to a context; otherwise it hands url to the
    // Context extension.
    context?.let { it.openBrowser(url) }
}

fun Fragment.sendMail(mail: String) {
    // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and the recipient goes
    // in EXTRA_EMAIL as an array.
    Intent(Intent.ACTION_SENDTO).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        data = Uri.parse("mailto:")
        // If no app handles the intent, startActivity throws ActivityNotFoundException, which is
        // ignored.
        try {
            // Resolves to the fragment's startActivity, because Intent has no such method; this is
            // the Intent being built.
            startActivity(this)
        } catch (e: ActivityNotFoundException) {}
    }
}

/**
 * For each view the fragment creates, launches a coroutine in that view's lifecycleScope that
 * collects targetFlow while the view is at least STARTED. repeatOnLifecycle cancels collection on
 * stop and starts a fresh collect on the next start, and everything ends when the view is
 * destroyed. Calling after onCreate still works, because a newly added observer receives the
 * events up to the current state.
 */
fun <T> Fragment.collectFlow(targetFlow: Flow<T>, collectBlock: (T) -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@collectFlow) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        targetFlow.collect { collectBlock(it) }
                    }
                }
            }
        }
    })
}

/**
 * Behaves exactly like collectFlow.
 */
fun <T> Fragment.collectEvent(flow: Flow<T>, collectBlock: (T) -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@collectEvent) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collect { collectBlock(it) }
                    }
                }
            }
        }
    })
}

/**
 * Works like collectEvent, but collects only while the view is RESUMED, so collection stops on
 * pause and restarts on resume.
 */
fun <T> Fragment.collectEventWhenResume(flow: Flow<T>, collectBlock: (T) -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@collectEventWhenResume) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        flow.collect { collectBlock(it) }
                    }
                }
            }
        }
    })
}

/**
 * collectBlock first runs once both flows have emitted, then runs on each new value from either
 * flow with the latest value of the other. For example, flow1 emits 1 and flow2 emits "a", giving
 * (1, "a"); flow1 then emits 2, giving (2, "a"). The empty collect only drives the combined flow.
 */
fun <T1, T2> Fragment.combineFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    collectBlock: (T1, T2) -> Unit
) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@combineFlows) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        combine(flow1, flow2) { value1, value2 ->
                            collectBlock(value1, value2)
                        }.collect {}
                    }
                }
            }
        }
    })
}

/**
 * The three-flow version of combineFlows: nothing runs until all three flows have emitted.
 */
fun <T1, T2, T3> Fragment.combineFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    collectBlock: (T1, T2, T3) -> Unit
) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@combineFlows) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        combine(flow1, flow2, flow3) { value1, value2, value3 ->
                            collectBlock(value1, value2, value3)
                        }.collect {}
                    }
                }
            }
        }
    })
}


/**
 * The four-flow version, with the same latest-value rule.
 */
fun <T1, T2, T3, T4> Fragment.combineFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    collectBlock: (T1, T2, T3, T4) -> Unit
) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@combineFlows) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        combine(flow1, flow2, flow3, flow4) { value1, value2, value3, value4 ->
                            collectBlock(value1, value2, value3, value4)
                        }.collect {}
                    }
                }
            }
        }
    })
}

/**
 * zip pairs values by position and stops when either flow completes. If flow1 emits 1, 2, 3 and
 * flow2 emits a, b, collectBlock gets only (1, a) and (2, b). Each restart on STARTED collects
 * both flows again from the beginning.
 */
fun <T1, T2> Fragment.zipFlows(flow1: Flow<T1>, flow2: Flow<T2>, collectBlock: (T1, T2) -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            viewLifecycleOwnerLiveData.observe(this@zipFlows) { lifecycleOwner ->
                lifecycleOwner?.lifecycleScope?.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow1.zip(flow2) { value1, value2 ->
                            collectBlock(value1, value2)
                        }.collect {}
                    }
                }
            }
        }
    })
}

/**
 * Suspends in the caller's coroutine until the shorter flow completes, pairing values the same way
 * as the fragment version.
 */
suspend fun <T1, T2> zipFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    collectBlock: (T1, T2) -> Unit
) {
    flow1
        .zip(flow2) { t1, t2 -> collectBlock(t1, t2) }
        .collect {}
}

/**
 * JvmName gives this top-level form its own JVM name, since otherwise it would compile to the same
 * static signature as the extension it calls.
 */
@JvmName("animSlideInRightSlideOutRightOf")
fun animSlideInRightSlideOutRight(transaction: FragmentTransaction) = transaction.animSlideInRightSlideOutRight()

/**
 * Renamed to avoid the same signature clash as animSlideInRightSlideOutRightOf.
 */
@JvmName("sendMailOf")
fun sendMail(fragment: Fragment, mail: String) = fragment.sendMail(mail)

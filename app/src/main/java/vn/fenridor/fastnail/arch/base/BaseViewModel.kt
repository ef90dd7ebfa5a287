package vn.fenridor.fastnail.arch.base

import androidx.lifecycle.ViewModel
import vn.fenridor.fastnail.arch.extentions.LoadingAware
import vn.fenridor.fastnail.arch.extentions.ViewErrorAware

/**
 * One view model type exposing both error and loading flows, so base screens collect both.
 */
@Suppress("unused")
open class BaseViewModel : ViewModel(),
    ViewErrorAware,
    LoadingAware

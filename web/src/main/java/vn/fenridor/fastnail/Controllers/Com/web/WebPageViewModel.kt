/*
 * An empty view model for the web page that holds no state.
 */
package vn.fenridor.fastnail.Controllers.Com.web

import androidx.lifecycle.ViewModel

class WebPageViewModel : ViewModel()
{
}

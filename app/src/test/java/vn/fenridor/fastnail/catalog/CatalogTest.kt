/*
 * Checks the catalog screens end to end under Robolectric: the nail-list tabs, the guest prompt on
 * the favourites tab, hearts and sorting in favourites, the long-press zoom, nail detail, tag
 * lists and the full-screen image viewer. Each test signs in a member through Screens.member when
 * it needs one, or runs as a guest otherwise. It starts the real activities and waits on their
 * fragments and view models through Screens.await and StandInApp.idleUntil. It then acts on the
 * views bound with the generated binding classes. The Repro event counts, the started intents and
 * the shadow alert dialogs show what the app did in reply.
 */
package vn.fenridor.fastnail.catalog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.catalog.Screens.await
import vn.fenridor.fastnail.catalog.Screens.count
import vn.fenridor.fastnail.catalog.Screens.row
import vn.fenridor.fastnail.databinding.ActivityZoomImageBinding
import vn.fenridor.fastnail.databinding.DialogNailZoomBinding
import vn.fenridor.fastnail.databinding.DialogOneButtonBinding
import vn.fenridor.fastnail.databinding.FragmentCatalogDetailBinding
import vn.fenridor.fastnail.databinding.FragmentFavoriteBinding
import vn.fenridor.fastnail.databinding.FragmentNailListBinding
import vn.fenridor.fastnail.databinding.FragmentNailListContainerBinding
import vn.fenridor.fastnail.databinding.FragmentNailTagListBinding
import vn.fenridor.fastnail.databinding.ItemFavoriteBinding
import vn.fenridor.fastnail.databinding.ItemHeaderCatalogDetailBinding
import vn.fenridor.fastnail.databinding.ItemNailListBinding
import vn.fenridor.fastnail.databinding.ViewTagListBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailFragment
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteFragment
import vn.fenridor.fastnail.features.home.catalog.list.NailListContainerFragment
import vn.fenridor.fastnail.features.home.catalog.list.NailListFragment
import vn.fenridor.fastnail.features.home.catalog.tag.NailTagListFragment
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog
import vn.fenridor.fastnail.features.home.images.ZoomImageActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

/** The catalog tab: nail lists, favourites, the quick zoom, nail detail, nails by tag and the full-screen images. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    /**
     * Runs StandInApp.startFirebase before every test, so each test starts with it in place.
     */
    @Before
    fun startFirebase() = StandInApp.startFirebase()

    /**
     * Ends every activity that Screens.start launched, newest first, so nothing a test opened is
     * still listening when the next test runs.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * Waits until a NailListContainerFragment has a view, then binds its tab layout and view
     * pager.
     */
    private fun tabs(home: HomeActivity): FragmentNailListContainerBinding =
        FragmentNailListContainerBinding.bind(await<NailListContainerFragment>(home).requireView())

    /**
     * Returns the list of the first NailListFragment, in Screens.fragments order, whose list
     * already holds at least one row. Calling it both waits for the first load and gives the list.
     */
    private fun rankingList(home: HomeActivity): RecyclerView {
        val ranking = await<NailListFragment>(home) {
            count(FragmentNailListBinding.bind(it.requireView()).recyclerView) > 0
        }
        return FragmentNailListBinding.bind(ranking.requireView()).recyclerView
    }

    /**
     * Selects the fourth tab and waits until the FavoriteFragment's nailList is non-empty. A
     * member with no favourites would make this wait fail.
     */
    private fun favoritesShown(home: HomeActivity, tabs: FragmentNailListContainerBinding): FavoriteFragment {
        tabs.tabLayout.getTabAt(3)!!.select()
        return await(home) { it.viewModel.nailList.isNotEmpty() }
    }

    @Test
    fun nailListTabsLoadEachTypeWithFavoritesLast() {
        Screens.member("hanako@example.com", "password1")
        val home = Screens.home()
        val tabs = tabs(home)
        // Four tabs are expected. The favourites tab is index 3 and is used by favoritesShown.
        assertEquals(4, tabs.tabLayout.tabCount)
        assertTrue(count(rankingList(home)) > 0)

        // This is the baseline count of the one Repro event the test follows. Moving to tab 2 must
        // leave the count unchanged, and showing the favourites tab must raise it by exactly one.
        val favoriteTaps = Repro.trackedEvents().count { it == "お気に入り登録" }
        tabs.tabLayout.getTabAt(2)!!.select()
        assertTrue(StandInApp.idleUntil { tabs.viewPager.currentItem == 2 })
        assertEquals(favoriteTaps, Repro.trackedEvents().count { it == "お気に入り登録" })

        // the last tab is the member's favourites, with the stand-in's five for hanako
        val favorites = favoritesShown(home, tabs)
        // The test uses containsAll rather than equality, so favourites added by other tests don't
        // break it.
        assertTrue(favorites.viewModel.nailList.map { it.id }.containsAll(listOf(3L, 8L, 15L, 22L, 45L)))
        assertEquals(favoriteTaps + 1, Repro.trackedEvents().count { it == "お気に入り登録" })
    }

    /**
     * No member is signed in here, so the home screen runs as a guest.
     */
    @Test
    fun guestTouchingTheFavoritesTabIsAskedToRegisterAndLeavesForTheLogin() {
        val home = Screens.home()
        val tabs = tabs(home)
        rankingList(home)
        // The tab layout's first child holds one view per tab. Screens.touch sends only
        // ACTION_DOWN, so the app must react to the press itself, not to a full click.
        val strip = tabs.tabLayout.getChildAt(0) as ViewGroup

        Screens.touch(strip.getChildAt(2))
        Screens.settle()
        // Touching tab 2 as a guest must not open the one-button dialog. Only the favourites tab
        // asks the guest to register.
        assertNull(home.supportFragmentManager.findFragmentByTag("OneButtonDialog"))

        Screens.touch(strip.getChildAt(3))
        assertTrue(StandInApp.idleUntil { home.supportFragmentManager.findFragmentByTag("OneButtonDialog")?.view != null })
        val dialog = home.supportFragmentManager.findFragmentByTag("OneButtonDialog")!!
        // Pressing the dialog's single button must start WelcomeActivity with KEY_LOGOUT set to
        // true.
        DialogOneButtonBinding.bind(dialog.requireView()).btnOne.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("KEY_LOGOUT", false))
    }

    @Test
    fun heartsMadeInTheListAreSortedAndRemovedInFavorites() {
        Screens.member("yuki@example.com", "password2")
        val home = Screens.home()
        val tabs = tabs(home)
        val list = rankingList(home)
        // For rows 0 and 1, each heart must start unselected. After the click the test waits for
        // the heart to show as selected, then records that row's nail id from the list's view
        // model.
        val ids = (0..1).map { position ->
            val item = ItemNailListBinding.bind(row(list, position))
            assertFalse(item.imgHeart.isSelected)
            item.llFavorite.performClick()
            assertTrue(StandInApp.idleUntil { ItemNailListBinding.bind(row(list, position)).imgHeart.isSelected })
            await<NailListFragment>(home).viewModel.nailList[position].id
        }

        val favorites = favoritesShown(home, tabs)
        assertTrue(favorites.viewModel.nailList.map { it.id }.containsAll(ids))
        val view = FragmentFavoriteBinding.bind(favorites.requireView())
        view.tvSort.performClick()
        Screens.settle()
        Screens.pickInPopup(2)
        // Row 2 of the sort popup is picked, and the label must then read this text.
        assertTrue(StandInApp.idleUntil { view.tvSort.text == "Price: low to high" })
        assertTrue(StandInApp.idleUntil {
            // A null price counts as 0, so nails without a price sort first. For example, prices
            // of null, 1200 and 3000 become 0, 1200 and 3000, which are already sorted, so the
            // check passes.
            val prices = favorites.viewModel.nailList.map { it.price ?: 0f }
            prices.isNotEmpty() && prices == prices.sorted()
        })

        // Only the rows whose ids were hearted above get their select mark clicked. Screens.row
        // scrolls each of these rows into place first.
        favorites.viewModel.nailList.forEachIndexed { position, nail ->
            if (nail.id in ids) ItemFavoriteBinding.bind(row(view.recyclerFavorite, position)).vSelect.performClick()
        }
        view.tvRemoveFavorite.performClick()
        assertTrue(StandInApp.idleUntil { favorites.viewModel.nailList.none { it.id in ids } })
        // The empty-state text must be visible exactly when the list is empty.
        assertEquals(favorites.viewModel.nailList.isEmpty(), view.tvEmpty.visibility == View.VISIBLE)
    }

    @Test
    fun longPressZoomFavoritesTheNailAndTheGridFollows() {
        Screens.member("hanako@example.com", "password1")
        val home = Screens.home()
        tabs(home)
        val list = rankingList(home)
        val grid = await<NailListFragment>(home)

        // The first pass expects the heart to turn on and the second expects it to turn off, so
        // the nail in row 0 must start out not favourited.
        for (expected in listOf(true, false)) {
            ItemNailListBinding.bind(row(list, 0)).clParent.performLongClick()
            val zoom = await<NailListZoomDialog>(home)
            val view = DialogNailZoomBinding.bind(zoom.requireView())
            // The zoom dialog first shows the opposite of the state the click should produce.
            assertEquals(!expected, view.imgHeart.isSelected)
            view.llFavorite.performClick()
            assertTrue(StandInApp.idleUntil { view.imgHeart.isSelected == expected })
            // After the toggle the dialog closes itself. Both its view model and the grid row must
            // then match.
            assertTrue(StandInApp.idleUntil { !zoom.isAdded })
            assertEquals(expected, grid.viewModel.nailList[0].isFavorite)
            assertTrue(StandInApp.idleUntil { ItemNailListBinding.bind(row(list, 0)).imgHeart.isSelected == expected })
        }
    }

    /**
     * Starts CatalogDetailActivity with the given extras. It waits until the detail list holds
     * more than one item, meaning the header and at least one further row, then returns the
     * activity and that list.
     */
    private fun detail(init: android.content.Intent.() -> Unit): Pair<CatalogDetailActivity, RecyclerView> {
        val activity = Screens.start(CatalogDetailActivity::class.java, init)
        val fragment = await<CatalogDetailFragment>(activity) {
            count(FragmentCatalogDetailBinding.bind(it.requireView()).recyclerView) > 1
        }
        return activity to FragmentCatalogDetailBinding.bind(fragment.requireView()).recyclerView
    }

    @Test
    fun nailDetailShowsTheNailWithRecommendsAndOpensItsImages() {
        Screens.member("hanako@example.com", "password1")
        val (activity, list) = detail { putExtra(CatalogDetailActivity.KEY_ID, 3L) }
        val header = ItemHeaderCatalogDetailBinding.bind(row(list, 0))
        assertTrue(header.tvImageNumber.text.contains("100021"))
        // hanako keeps nail 3 among her favourites
        assertTrue(header.tvFavorite.isSelected)

        // The pager's first child is the RecyclerView that holds its pages. Two pages are expected
        // for nail 3.
        val pages = header.vpNails.getChildAt(0) as RecyclerView
        assertEquals(2, count(pages))
        row(pages, 0).performClick()
        val zoom = shadowOf(activity).nextStartedActivity
        assertEquals(ZoomImageActivity::class.java.name, zoom.component!!.className)
        // Tapping the first page hands the viewer all the images and starts it at position 0.
        assertEquals(2, zoom.getStringArrayListExtra(ZoomImageActivity.KEY_IMAGE_LIST)!!.size)
        assertEquals(0, zoom.getIntExtra(ZoomImageActivity.KEY_IMAGE_POSITION, -1))
    }

    @Test
    fun aLinkWithOnlyThePhotoCodeFindsTheNail() {
        // as ActivityEx.openDeeplink starts it for fastnailopenapp://?type=detail&photo_cd=100021
        val (_, list) = detail {
            // KEY_ID holds only a null string, so no id is given and only KEY_PHOTO_CD can lead to
            // the nail.
            putExtra(CatalogDetailActivity.KEY_ID, null as String?)
            putExtra(CatalogDetailActivity.KEY_PHOTO_CD, "100021")
        }
        assertTrue(ItemHeaderCatalogDetailBinding.bind(row(list, 0)).tvImageNumber.text.contains("100021"))
    }

    @Test
    fun aNailNoLongerThereIsReportedAndItsDetailCloses() {
        // No nail has id 9999. The detail screen must show this alert, and its positive button
        // must finish the activity.
        val activity = Screens.start(CatalogDetailActivity::class.java) { putExtra(CatalogDetailActivity.KEY_ID, 9999L) }
        assertTrue(StandInApp.idleUntil { Screens.alertTexts().contains("デザインが見つかりません。") })
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StandInApp.idleUntil { activity.isFinishing })
    }

    @Test
    fun aTagOfTheDetailListsItsNailsAndABookingRefusesTheOtherHand() {
        Screens.member("hanako@example.com", "password1")
        // opened while choosing the hand design of a booking
        val (activity, list) = detail {
            putExtra(CatalogDetailActivity.KEY_ID, 3L)
            // A booking id puts the detail screen into booking mode, and it is passed on to the
            // next detail screen.
            putExtra(CatalogDetailActivity.KEY_BOOKING_ID, 7L)
        }
        val header = ItemHeaderCatalogDetailBinding.bind(row(list, 0))
        // Tapping the first tag chip of the header opens that tag's nail list.
        ViewTagListBinding.bind(header.vTagList).clContainer.getChildAt(0).performClick()
        val tagged = await<NailTagListFragment>(activity) { it.viewModel.nailList.isNotEmpty() }
        val nails = tagged.viewModel.nailList
        val rows = FragmentNailTagListBinding.bind(tagged.requireView()).recyclerView
        assertEquals(nails.size, count(rows))

        // If the list has a nail with hfSection 2, tapping it must show an alert and start no
        // screen.
        val foot = nails.indexOfFirst { it.hfSection == 2 }
        if (foot >= 0) {
            ItemNailListBinding.bind(row(rows, foot)).clParent.performClick()
            Screens.settle()
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // The list must contain a nail with hfSection 1. Tapping it opens its detail with the same
        // booking id, 7.
        val hand = nails.indexOfFirst { it.hfSection == 1 }
        ItemNailListBinding.bind(row(rows, hand)).clParent.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CatalogDetailActivity::class.java.name, next.component!!.className)
        assertEquals(nails[hand].id, next.getLongExtra(CatalogDetailActivity.KEY_ID, -1))
        assertEquals(7L, next.getLongExtra(CatalogDetailActivity.KEY_BOOKING_ID, -1))
    }

    @Test
    fun zoomedImagesOpenAtTheChosenOneAndGiveBackTheLastSeen() {
        val images = arrayListOf("https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg")
        val zoom = Screens.start(ZoomImageActivity::class.java) {
            putStringArrayListExtra(ZoomImageActivity.KEY_IMAGE_LIST, images)
            // The viewer opens at index 1 of the three images.
            putExtra(ZoomImageActivity.KEY_IMAGE_POSITION, 1)
        }
        val view = ActivityZoomImageBinding.bind(zoom.findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0) })
        assertEquals(3, view.vpNails.adapter!!.itemCount)
        assertEquals(1, view.vpNails.currentItem)
        // The test jumps to the last image without animation. On back, the activity must finish
        // with RESULT_OK and send back index 2.
        view.vpNails.setCurrentItem(2, false)
        Screens.settle()
        view.imgBack.performClick()
        assertTrue(zoom.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(zoom).resultCode)
        assertEquals(2, shadowOf(zoom).resultIntent.getIntExtra(ZoomImageActivity.KEY_IMAGE_POSITION_SENT_BACK, -1))

        // a single image (booking screens) shows without the indicator
        val single = Screens.start(ZoomImageActivity::class.java) { putExtra(ZoomImageActivity.KEY_IMAGE, images[0]) }
        // With only KEY_IMAGE given, the pager holds one page and the page indicator is hidden.
        val one = ActivityZoomImageBinding.bind((single.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        assertEquals(1, one.vpNails.adapter!!.itemCount)
        assertEquals(View.GONE, one.circleIndicator.visibility)
    }
}

/*
 * Robolectric tests that launch the home screen against the base class's test server and check its
 * texts, lists, paging, wishlist hearts, cart and navigation. Each test starts the screen, uses
 * waitUntil to wait for the asynchronous replies, then asserts on views, stored preferences,
 * started activities and shown dialogs. Guests and signed-in users are tested separately: a
 * guest's cart lines go into a JSON array in preferences, while a signed-in user's cart and
 * wishlist changes go to the server. The private helpers at the top read texts, tap views, build
 * the expected heart tint and answer the newest confirmation.
 */
package com.pelvaza.grillaccessories

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelvaza.grillaccessories.databinding.FragProductBinding
import com.pelvaza.grillaccessories.ui.authentication.ActWelCome
import com.pelvaza.grillaccessories.utils.Constants
import com.pelvaza.grillaccessories.utils.SharePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest : ShopTestBase() {
    /**
     * A getter, so the string is read from the running test's app on each access. It is the
     * message the screen shows when a product already in the cart is added again.
     */
    private val already get() = app.getString(R.string.product_already_again)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * The expected tint of the wishlist icon. assertEquals compares it with the filter on the
     * view, so the colour and the SRC_ATOP mode must both match.
     */
    private fun heart(color: Int) = PorterDuffColorFilter(app.getColor(color), PorterDuff.Mode.SRC_ATOP)
    /**
     * Returns null when that adapter position has no bound holder, so callers call row(pos) first
     * to bring the row into view.
     */
    private fun RecyclerView.heartAt(pos: Int) =
        findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<ImageView>(R.id.ivWishlist)?.colorFilter
    /**
     * The !! fails the test when no alert is shown. Waiting until the alert has closed makes later
     * asserts see the state after the answer.
     */
    private fun yes() {
        val asked = latestAlert()!!
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the answer") { !asked.isShowing }
    }

    @Test
    fun landingTextsCurrencyAndTestimonials() {
        val a = launchHome()
        // The testimonials heading is filled last among the ten texts, so waiting on it lets all
        // of them be compared at once.
        waitUntil("landing texts") { a.text(R.id.tvTestimonials).isNotEmpty() }
        assertEquals(
            listOf("Barbecue season is here", "Tools, thermometers and covers for every grill.", "Shop by category",
                "Join the grill club", "Recipes and offers, once a month.", "Sign up with your email address.",
                "Best sellers", "Loved by pitmasters", "The accessories our customers buy most.", "What our customers say"),
            listOf(R.id.tvBrabecue, R.id.tvDesc, R.id.tvGrilll, R.id.tvSubscribe, R.id.tvDescSuc, R.id.tvEmail,
                R.id.tvBrabecuee, R.id.tvBrabecuess, R.id.tvDescGrill, R.id.tvTestimonials).map { a.text(it) })
        waitUntil("header image") { a.findViewById<ImageView>(R.id.ivBgHome).drawable != null }
        // The screen stores the currency symbol and its name from the server's reply, and these
        // preferences are read back here.
        waitUntil("currency stored") { pref(SharePreference.currency) == "$" }
        assertEquals("USD", pref(SharePreference.currency_name))
        val reviews = a.list(R.id.rvRatting)
        // Row 1 is the second of the two reviews.
        val review = reviews.row(1)
        assertEquals(2, reviews.adapter!!.itemCount)
        assertEquals(listOf("Good tools", "The tongs are my favourite.", "Jo Lee"),
            listOf(R.id.tvReviewTitle, R.id.tvReview, R.id.tvUserName).map { review.text(it) })
        assertEquals(4f, review.findViewById<RatingBar>(R.id.rbRating).rating)
    }

    @Test
    fun bestSellersLoadTheNextPageAtTheEnd() {
        val rv = launchHome().list(R.id.rvProduct)
        val first = rv.row(0)
        assertEquals("Stainless Steel Spatula 25.00", first.text(R.id.tvProductName) + " " + first.text(R.id.tvProductPrice))
        // The first page holds 6 best sellers. Binding row 5, the last of them, asks for page 2,
        // and its 2 products bring the count to 8.
        assertEquals(6, rv.adapter!!.itemCount)
        rv.row(5)
        waitUntil("page 2") { rv.adapter!!.itemCount == 8 }
        assertEquals("Grill Cleaning Stone", rv.row(7).text(R.id.tvProductName))
    }

    @Test
    fun categoryStripShowsTheFirstCategorysProductsThenTheTappedCategorysOverItsPages() {
        serveTwoCategoryPages()
        val a = launchHome()
        val strip = a.list(R.id.rvAllCategories)
        val products = a.list(R.id.rvFeatured_product)
        assertEquals("Grill Tools", strip.row(0).text(R.id.tvCategoryName))
        // The products row starts with the first category, Grill Tools, which has 3 products.
        waitUntil("the first category's products") { products.adapter!!.itemCount == 3 }
        assertEquals(listOf("Stainless Steel Spatula", "Locking Grill Tongs", "Silicone Basting Brush"), products.texts(R.id.tvProductName))
        assertEquals(6, strip.adapter!!.itemCount)
        // Tapping the second category replaces the products with its two thermometers.
        strip.row(1).performClick()
        val thermometers = listOf("Instant-Read Thermometer", "Wireless Meat Probe")
        waitUntil("Thermometers only") { products.texts(R.id.tvProductName) == thermometers }
        // Reaching the strip's last row loads its next page, 6 to 8 categories. The assert below
        // checks that this load keeps the tapped category's products.
        strip.row(5)
        waitUntil("the strip's next page") { strip.adapter!!.itemCount == 8 }
        assertEquals(thermometers, products.texts(R.id.tvProductName))
    }

    @Test
    fun comingBackRestartsEachListAtItsFirstPage() {
        serveTwoCategoryPages()
        val screen = homeScreen()
        val a = screen.get()
        val sellers = a.list(R.id.rvProduct)
        val strip = a.list(R.id.rvAllCategories)
        // Loads page 2 of both lists, from 6 to 8 rows each, so after the pause and resume the
        // test can see them go back to page 1 and page again.
        fun bothPages() {
            sellers.row(5)
            strip.row(5)
            waitUntil("both pages") { sellers.adapter!!.itemCount == 8 && strip.adapter!!.itemCount == 8 }
        }
        bothPages()
        waitUntil("reviews") { a.list(R.id.rvRatting).adapter != null }
        val reviews = a.list(R.id.rvRatting).adapter
        screen.pause().resume()
        // Compares identity: after resuming, the reviews list gets a new adapter instead of
        // keeping the old one.
        waitUntil("reviews again") { a.list(R.id.rvRatting).adapter !== reviews }
        assertEquals(2, a.list(R.id.rvRatting).adapter!!.itemCount)
        waitUntil("page 1 again") { sellers.adapter!!.itemCount == 6 }
        assertEquals("Grill Tools", strip.row(0).text(R.id.tvCategoryName))
        bothPages()
    }

    @Test
    fun categoryGridOpensItsProducts() {
        val a = launchHome()
        // The third cell is Covers & Cleaning. Its id, 3, is passed to the category screen as
        // maincategory_id.
        val cell = a.list(R.id.rvCategories).row(2)
        assertEquals("Covers & Cleaning", cell.text(R.id.tvCategoryName))
        cell.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(".ui.activity.ActCategoryProduct", intent.component!!.shortClassName)
        assertEquals("3", intent.getStringExtra("maincategory_id"))
    }

    @Test
    fun signedInHeartFollowsTheServersWishlist() {
        signIn()
        // Two launches. The first starts grey and a tap turns it to appcolor. The second launch
        // starts in appcolor, which shows the state came back from the server, and a tap turns it
        // grey again.
        for ((before, after) in listOf(R.color.grey to R.color.appcolor, R.color.appcolor to R.color.grey)) {
            val rv = launchHome().list(R.id.rvProduct)
            rv.row(0)
            assertEquals(heart(before), rv.heartAt(0))
            rv.row(0).tap(R.id.ivWishlist)
            waitUntil("heart changed") { rv.heartAt(0) == heart(after) }
        }
        // A third launch shows grey, so the removal was stored on the server too.
        val rv = launchHome().list(R.id.rvProduct)
        rv.row(0)
        assertEquals(heart(R.color.grey), rv.heartAt(0))
    }

    @Test
    fun guestCartIsKeptInPreferences() {
        val a = launchHome()
        val rv = a.list(R.id.rvProduct)
        rv.row(0).tap(R.id.btnAddtocart)
        // The badge counts cart lines, not quantities.
        assertEquals("1", a.text(R.id.tvCount))
        rv.row(1).tap(R.id.btnAddtocart)
        assertEquals("2", a.text(R.id.tvCount))
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Locking Grill Tongs add successfully.", confirm.findViewById<TextView>(R.id.tvProductDesc).text.toString())
        confirm.findViewById<View>(R.id.tvCheckOut).performClick()
        assertEquals(".ui.activity.ActShoppingCart", a.nextStarted())
        rv.row(0).tap(R.id.btnAddtocart)
        // Adding product 1 again asks before it raises the quantity.
        assertEquals(already, alertMessage())
        yes()
        fun lines() = JsonParser.parseString(pref(SharePreference.GuestCartList)).asJsonArray.map { it.asJsonObject }
        // Each line reads as "product variant qty". Product 1, variant 11, is now at 2 after the
        // confirmed repeat, and product 2, variant 21, is at 1. cartCount stays "2" because it
        // counts lines.
        assertEquals(listOf("1 11 2", "2 21 1"), lines().map { "${it["product_id"].asString} ${it["variant_id"].asString} ${it["qty"].asInt}" })
        assertEquals("2", pref(SharePreference.cartCount))
        // Adds a third line that copies the product-2 line but has variant 23. The next add must
        // then raise only the variant-21 line, from 1 to 2, and leave the variant-23 line at 1.
        val red = lines()[1].deepCopy().apply { addProperty("variant_id", "23") }
        SharePreference.setStringPref(app, SharePreference.GuestCartList, "[${lines()[0]},${lines()[1]},$red]")
        rv.row(1).tap(R.id.btnAddtocart)
        yes()
        assertEquals(listOf("11 2", "21 2", "23 1"), lines().map { "${it["variant_id"].asString} ${it["qty"].asInt}" })
    }

    @Test
    fun signedInCartGoesToTheServer() {
        signIn()
        val a = launchHome()
        val rv = a.list(R.id.rvProduct)
        rv.row(0).tap(R.id.btnAddtocart)
        waitUntil("badge 1") { a.text(R.id.tvCount) == "1" }
        assertEquals("1", pref(SharePreference.cartCount))
        assertEquals("Stainless Steel Spatula add successfully.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvProductDesc).text.toString())
        rv.row(0).tap(R.id.btnAddtocart)
        waitUntil("already in cart") { alertMessage() == already }
        // Clearing the count before answering means the wait below passes only when the server's
        // cart-qty reply writes "1" again.
        SharePreference.setStringPref(app, SharePreference.cartCount, "")
        yes()
        waitUntil("cart-qty reply") { pref(SharePreference.cartCount) == "1" }
        // The alert is still the same question, so raising the quantity brought no refusal.
        assertEquals(already, alertMessage())
        // Row 4 is the Wireless Meat Probe, which has no stock, so adding it is refused.
        rv.row(4).tap(R.id.btnAddtocart)
        waitUntil("refusal") { alertMessage() == "Wireless Meat Probe is out of stock." }
    }

    @Test
    fun productSearchMenuAndCartOpenTheirScreensAndGuestHeartWelcome() {
        val a = launchHome()
        val row = a.list(R.id.rvProduct).row(1)
        row.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(".ui.activity.ActProductDetails", intent.component!!.shortClassName)
        assertEquals("2", intent.getStringExtra(Constants.productId))
        // Search, menu and cart each open their own screen. nextStarted gives the short class name
        // of the activity started by each tap.
        val screens = listOf(R.id.clSearch, R.id.ivMenu, R.id.ivCart).map { a.findViewById<View>(it).performClick(); a.nextStarted() }
        assertEquals(listOf(".ui.option.ActSearch", ".ui.option.ActMenu", ".ui.activity.ActShoppingCart"), screens)
        // A guest who taps the heart is sent to the welcome screen, and home finishes.
        row.tap(R.id.ivWishlist)
        assertEquals(".ui.authentication.ActWelCome", a.nextStarted())
        assertTrue(a.isFinishing)
    }

    @Test
    fun refusedTokenClearsSignInAndOpensWelcome() {
        // The server refuses this token. The screen then clears the sign-in flag and the token and
        // opens the welcome screen.
        signIn("bad-token")
        val a = launchHome()
        waitUntil("welcome") { a.nextStarted() == ".ui.authentication.ActWelCome" }
        assertFalse(SharePreference.getBooleanPref(app, SharePreference.isLogin))
        assertEquals("", pref(SharePreference.token))
    }

    @Test
    fun noServerShowsTheConnectionError() {
        // With the server stopped, the requests fail and the screen shows the connection error
        // alert.
        server.stop()
        launchHome()
        waitUntil("connection error") { alertMessage() == app.getString(R.string.internet_connection_error) }
    }

    @Test
    fun fragProductBindingBindsItsLayout() {
        // The welcome activity only supplies a context for inflating the binding. The checks
        // confirm that the generated field rvFeaturedProduct maps to rvFeatured_product and that
        // the listed views all belong to the inflated root.
        val a = Robolectric.buildActivity(ActWelCome::class.java).setup().get()
        val b = FragProductBinding.inflate(LayoutInflater.from(a))
        assertEquals(R.id.rvFeatured_product, b.rvFeaturedProduct.id)
        listOf(b.card, b.ivCart, b.tvCount, b.rvAllCategories, b.tvshowmore, b.vieww).forEach { assertSame(b.root, it.rootView) }
    }
}

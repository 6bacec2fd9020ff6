/*
 * Robolectric tests for the product details screen, opened with a product id extra against the
 * base class's test server. They cover the details shown, variant choice and stock, the guest cart
 * stored in preferences, the signed-in cart and rating through the server, and a related row of
 * categories and products that pages as the page scrolls. The helpers open the screen with the
 * currency that home stores, choose a variant value and read the image indicator dots. settle and
 * scrollToEnd deal with replies that are still arriving and with scroll events Robolectric does
 * not send by itself. Tests wait on tvCurrency showing USD as the sign that the first variant has
 * loaded.
 */
package com.pelvaza.grillaccessories

import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelvaza.grillaccessories.ui.activity.ActProductDetails
import com.pelvaza.grillaccessories.utils.Constants
import com.pelvaza.grillaccessories.utils.SharePreference
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest : ShopTestBase() {

    /**
     * setup() takes the activity through create, start and resume, so its first requests go out
     * before the test continues.
     */
    private fun open(intent: Intent): ActProductDetails =
        Robolectric.buildActivity(ActProductDetails::class.java, intent).setup().get()

    /** Opens a product as the home screen does, with the currency the home screen stores. */
    private fun open(id: String): ActProductDetails {
        SharePreference.setStringPref(app, SharePreference.currency_name, "USD")
        return open(Intent(app, ActProductDetails::class.java).putExtra(Constants.productId, id))
    }

    private fun ActProductDetails.view(id: Int) = findViewById<View>(id)
    /**
     * group is the row of rvVariant, such as 0 for size and 1 for colour in these tests. first
     * throws when no child has that text, which fails the test.
     */
    private fun ActProductDetails.pick(group: Int, value: String) {
        val values = list(R.id.rvVariant).row(group).findViewById<LinearLayout>(R.id.llValues)
        (0 until values.childCount).map { values.getChildAt(it) as TextView }.first { it.text == value }.performClick()
    }
    /**
     * The drawable resource that the dot at position i was created from, read through
     * Robolectric's drawable shadow.
     */
    private fun ActProductDetails.dot(i: Int) =
        shadowOf((view(R.id.indicatorContainer) as LinearLayout).getChildAt(i).let { (it as ImageView).drawable }).createdFromResId
    private fun string(id: Int) = app.getString(id)

    @Test
    fun guestOpensFromHomeSeesDetailsAndChoosesVariant() {
        val home = launchHome()
        waitUntil("currency stored") { pref(SharePreference.currency_name) == "USD" }
        home.findViewById<RecyclerView>(R.id.rvProduct).row(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Home passes product 2 by its id extra, and that intent then opens the details screen.
        assertEquals(ActProductDetails::class.java.name, intent.component!!.className)
        assertEquals("2", intent.getStringExtra(Constants.productId))
        val a = open(intent)
        waitUntil("first variant") { a.text(R.id.tvCurrency) == "USD" }
        assertEquals("Locking Grill Tongs", a.text(R.id.tvProductName))
        assertEquals("Spring-loaded tongs with silicone tips that lock closed for storage.", a.text(R.id.tvProductDesc))
        // Price 18.00 shown with 20.00 as the second price, for the first variant, Small-Black.
        assertEquals("18.00 20.00", a.text(R.id.tvProductPrice) + " " + a.text(R.id.tvDiscountPrice))
        assertEquals(5f, a.findViewById<RatingBar>(R.id.ivratting).rating)
        assertEquals("5.0", a.text(R.id.tvRatting))
        assertEquals(listOf("Perfect grip"), a.list(R.id.rvReview).texts(R.id.tvReviewTitle))
        assertEquals(listOf("Stainless steel, silicone tips"), a.list(R.id.rvDescription).texts(R.id.tvDescription))
        assertEquals("Free returns within 30 days.", a.text(R.id.tvReturn))
        assertEquals(string(R.string.add_to_cart), a.text(R.id.btnAddtoCard))
        assertTrue(!a.shows(R.id.tvOutStock))

        a.pick(0, "Large")
        // Large costs 24.00 and has no stock, so the button becomes Notify me and the out-of-stock
        // label shows.
        waitUntil("Large") { a.text(R.id.tvProductPrice) == "24.00" }
        assertEquals(string(R.string.notify_me), a.text(R.id.btnAddtoCard))
        assertTrue(a.shows(R.id.tvOutStock))
        // A guest who taps Notify me is sent to the welcome screen instead.
        a.view(R.id.btnAddtoCard).performClick()
        assertEquals(".ui.authentication.ActWelCome", a.nextStarted())
        assertTrue(a.isFinishing)
    }

    @Test
    fun guestCartIsStoredAndAddingAgainRaisesQuantity() {
        val a = open("2")
        waitUntil("first variant") { a.text(R.id.tvCurrency) == "USD" }
        a.view(R.id.btnAddtoCard).performClick()
        val line = JSONArray(pref(SharePreference.GuestCartList)).getJSONObject(0)
        // Guest lines keep product, variant, quantity and variant name. The first variant is 21,
        // Small-Black.
        assertEquals("2 21 1 Small-Black", "${line["product_id"]} ${line["variant_id"]} ${line["qty"]} ${line["variant_name"]}")
        assertEquals("1", a.text(R.id.tvCount))

        a.view(R.id.btnAddtoCard).performClick()
        assertEquals(string(R.string.product_already_again), alertMessage())
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the yes the quantity rises to 2, while cartCount stays "1" because it counts
        // lines.
        waitUntil("qty 2") { JSONArray(pref(SharePreference.GuestCartList)).getJSONObject(0)["qty"] == 2 }
        assertEquals("1", pref(SharePreference.cartCount))
        a.pick(0, "Large")
        waitUntil("Large-Black") { a.text(R.id.btnAddtoCard) == string(R.string.notify_me) }
        a.pick(1, "Red")
        waitUntil("Large-Red") { a.text(R.id.btnAddtoCard) == string(R.string.add_to_cart) }
        // Large-Red, variant 24, is in stock and not yet in the cart, so it is added as a new line
        // without asking.
        a.view(R.id.btnAddtoCard).performClick()
        a.pick(1, "Black")
        waitUntil("Large-Black") { a.text(R.id.btnAddtoCard) == string(R.string.notify_me) }
        a.pick(0, "Small")
        waitUntil("Small-Black") { a.text(R.id.btnAddtoCard) == string(R.string.add_to_cart) }
        // Small-Black is already in the cart, so this asks again and the yes raises variant 21
        // from 2 to 3.
        a.view(R.id.btnAddtoCard).performClick()
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        fun lines() = JSONArray(pref(SharePreference.GuestCartList)).let { c -> (0 until c.length()).map { c.getJSONObject(it) } }
        waitUntil("qty 3") { lines()[0]["qty"] == 3 }
        // Two lines remain: variant 21 at 3 and variant 24 at 1.
        assertEquals(listOf("21 3", "24 1"), lines().map { "${it["variant_id"]} ${it["qty"]}" })

        SharePreference.setStringPref(app, SharePreference.returnPolicy, "https://shop.example/returns")
        // btnMore opens the stored return-policy link as an ACTION_VIEW intent.
        a.view(R.id.btnMore).performClick()
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://shop.example/returns"), view.action to view.data)
        a.view(R.id.clcart).performClick()
        assertEquals(".ui.activity.ActShoppingCart", a.nextStarted())
        a.view(R.id.ivBack).performClick()
        assertTrue(a.isFinishing)
        // The add confirmations are the only dialogs with tvProductDesc, and the first of them
        // names the product.
        val confirm = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.tvProductDesc) != null }
        assertTrue(confirm.findViewById<TextView>(R.id.tvProductDesc).text.startsWith("Locking Grill Tongs "))
    }

    @Test
    fun signedInCartGoesThroughTheServer() {
        signIn()
        val a = open("2")
        waitUntil("first variant") { a.text(R.id.tvCurrency) == "USD" }
        a.view(R.id.btnAddtoCard).performClick()
        waitUntil("badge") { a.text(R.id.tvCount) == "1" }
        a.view(R.id.btnAddtoCard).performClick()
        waitUntil("asked") { alertMessage() == string(R.string.product_already_again) }
        val asked = latestAlert()
        // Clearing the count means the wait below passes only on the server's reply.
        SharePreference.setStringPref(app, SharePreference.cartCount, "")
        asked!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("cart-qty answered") { pref(SharePreference.cartCount) == "1" }
        // No new alert appeared after the answer, so raising the quantity was not refused.
        assertSame(asked, latestAlert())
    }

    @Test
    fun signedInNotifiesAndRatesProductWithoutStock() {
        signIn()
        // Product 5 has no stock and no reviews, so the button reads Notify me and the review list
        // is hidden.
        val a = open("5")
        waitUntil("details") { a.text(R.id.btnAddtoCard) == string(R.string.notify_me) }
        assertTrue(!a.shows(R.id.rvReview))
        a.view(R.id.btnAddtoCard).performClick()

        assertTrue(a.shows(R.id.btnFeedback))
        // The four presses below send first without a star, then with an empty note, then with an
        // empty title, and last with all three filled, with star 4 chosen.
        a.view(R.id.btnFeedback).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<EditText>(R.id.edTitle)
        val note = dialog.findViewById<EditText>(R.id.edNote)
        val rateNow = dialog.findViewById<View>(R.id.btnRateNow)
        title.setText("Works")
        note.setText("Reads fast")
        rateNow.performClick()
        dialog.findViewById<View>(R.id.ivStar4).performClick()
        note.setText("")
        rateNow.performClick()
        note.setText("Reads fast")
        title.setText("")
        rateNow.performClick()
        title.setText("Works")
        rateNow.performClick()
        // After the accepted rating, the screen shows the new review and hides the feedback
        // button.
        waitUntil("review shown") { a.shows(R.id.rvReview) && !a.shows(R.id.btnFeedback) }
        assertEquals(listOf("Works"), a.list(R.id.rvReview).texts(R.id.tvReviewTitle))
        assertEquals("4.0", a.text(R.id.tvRatting))
        // three refusals (no star, no note, no title), then the rating's success; none from the notify request
        val alerts = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).message.toString() }
        // List(3) stands for the three refusals, followed by the success message.
        assertEquals(List(3) { string(R.string.validation_alert) } + "Thank you for your review.", alerts)
    }

    /** The seed with every product but the probe in the first category, so that it has two pages. */
    private fun serveTwoPagesInFirstCategory() = serve { seed ->
        seed.getAsJsonArray("products").map { it.asJsonObject }.filter { it["id"].asInt != 5 }.forEach { it.addProperty("category_id", 1) }
    }

    /** Opens a product and waits until the related row holds the first page of the first category. */
    private fun openWithRelatedRow(): ActProductDetails {
        serveTwoPagesInFirstCategory()
        signIn()
        val a = open("2")
        val products = a.list(R.id.rvFeaturedProduct)
        // Waits until the three categories and the first category's first page have both landed.
        waitUntil("first category") {
            a.list(R.id.rvAllCategories).adapter!!.itemCount == 3 && "Bristle-Free Grill Brush" in products.texts(R.id.tvProductName)
        }
        settle()
        return a
    }

    /** Lets replies still on their way land; the screen asks for products twice at start. */
    private fun settle() {
        // The sleep on the test thread lets network replies still on their way arrive. The
        // waitUntil whose condition is already true is used only for the main-looper work it runs
        // before checking.
        Thread.sleep(300)
        waitUntil("replies handled") { true }
    }

    /** Scrolls the page to its end; Robolectric does not draw, where the framework dispatches the scroll event. */
    private fun ActProductDetails.scrollToEnd() {
        val scroll = view(R.id.scrollView) as NestedScrollView
        // Scrolling by the child's height reaches the bottom, whatever the content size.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil("scrolled") { true }
        // Calls the hidden dispatchOnScrollChanged so scroll listeners see the new offset and ask
        // for the next page.
        ReflectionHelpers.callInstanceMethod<Any>(scroll.viewTreeObserver, "dispatchOnScrollChanged")
    }

    @Test
    fun relatedRowPagesAndActs() {
        val a = openWithRelatedRow()
        val categories = a.list(R.id.rvAllCategories)
        val products = a.list(R.id.rvFeaturedProduct)
        assertEquals(listOf("Grill Tools", "Thermometers", "Covers & Cleaning"), categories.texts(R.id.tvCategoryName))
        a.scrollToEnd()
        // The next page adds the 7th product, Grill Cleaning Stone.
        waitUntil("next page") { products.texts(R.id.tvProductName).last() == "Grill Cleaning Stone" }

        products.row(0).findViewById<View>(R.id.ivWishlist).performClick()
        val appcolor = PorterDuffColorFilter(ContextCompat.getColor(app, R.color.appcolor), PorterDuff.Mode.SRC_ATOP)
        waitUntil("heart") { products.row(0).findViewById<ImageView>(R.id.ivWishlist).colorFilter == appcolor }
        products.row(0).findViewById<View>(R.id.btnAddtocart).performClick()
        waitUntil("badge") { a.text(R.id.tvCount) == "1" }
        products.row(0).findViewById<View>(R.id.btnAddtocart).performClick()
        waitUntil("asked") { alertMessage() == string(R.string.product_already_again) }
        val asked = latestAlert()!!
        SharePreference.setStringPref(app, SharePreference.cartCount, "")
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("cart-qty answered") { pref(SharePreference.cartCount) == "1" }
        assertSame("the tapped product's quantity was raised, with no refusal", asked, latestAlert())
        // Row 0 is product 1. Its intent is kept and opened below as a second screen.
        products.row(0).performClick()
        val other = shadowOf(a).nextStartedActivity
        assertEquals("1", other.getStringExtra(Constants.productId))
        // Category 2 now holds only the probe, id 5, which was left out of the move into category
        // 1.
        categories.row(1).performClick()
        waitUntil("second category") { products.texts(R.id.tvProductName) == listOf("Wireless Meat Probe") }

        val b = open(other)
        waitUntil("images") { (b.view(R.id.indicatorContainer) as LinearLayout).childCount == 2 }
        val pager = b.view(R.id.viewPager) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        // Product 1 has two images. The selected dot follows the pager: dot 0 first, then dot 1
        // after moving to page 1.
        assertEquals(R.drawable.tab_indicator_selected to R.drawable.tab_indicator_default, b.dot(0) to b.dot(1))
        pager.currentItem = 1
        assertEquals(R.drawable.tab_indicator_default to R.drawable.tab_indicator_selected, b.dot(0) to b.dot(1))
        assertEquals(listOf("Material"), b.list(R.id.rvDescription).texts(R.id.tvTitle))
        assertEquals(2, b.list(R.id.rvReview).adapter!!.itemCount)
    }

    @Test
    fun categoryChosenAgainPagesAgain() {
        val a = openWithRelatedRow()
        val products = a.list(R.id.rvFeaturedProduct)
        a.scrollToEnd()
        waitUntil("next page") { products.texts(R.id.tvProductName).last() == "Grill Cleaning Stone" }
        a.list(R.id.rvAllCategories).row(1).performClick()
        waitUntil("second category") { products.texts(R.id.tvProductName) == listOf("Wireless Meat Probe") }
        a.list(R.id.rvAllCategories).row(0).performClick()
        // Choosing the first category again starts it at its first page, 6 items, and the next
        // scroll pages to 7 once more.
        waitUntil("first category again") { products.adapter!!.itemCount == 6 }
        a.scrollToEnd()
        waitUntil("its next page again") { products.adapter!!.itemCount == 7 }
    }

    @Test
    fun laterCategoryPageKeepsTheChosenCategoryAndComingBackPagesAgain() {
        serveTwoCategoryPages()
        // Uses the default two-page category list, so the strip goes from 6 to 8 categories.
        val screen = Robolectric.buildActivity(ActProductDetails::class.java,
            Intent(app, ActProductDetails::class.java).putExtra(Constants.productId, "2")).setup()
        val a = screen.get()
        val strip = a.list(R.id.rvAllCategories)
        val products = a.list(R.id.rvFeaturedProduct)
        waitUntil("first category") { strip.adapter!!.itemCount == 6 && products.adapter!!.itemCount > 0 }
        settle()
        strip.row(1).performClick()
        val thermometers = listOf("Instant-Read Thermometer", "Wireless Meat Probe")
        waitUntil("second category") { products.texts(R.id.tvProductName) == thermometers }
        strip.row(5)
        waitUntil("the row's next page") { strip.adapter!!.itemCount == 8 }
        settle()
        // Loading the strip's next page keeps the thermometers, the chosen category's products.
        assertEquals(thermometers, products.texts(R.id.tvProductName))
        // After the pause and resume the strip pages again to 8, so its paging starts over.
        screen.pause().resume()
        strip.row(5)
        waitUntil("its next page again") { strip.adapter!!.itemCount == 8 }
    }
}

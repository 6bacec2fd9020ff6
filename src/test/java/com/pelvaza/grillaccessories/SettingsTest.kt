/*
 * Robolectric tests for the settings fragment, reached in ActMain by choosing the settings item in
 * the bottom navigation. They check the signed-in profile and its entries, what a guest sees and
 * where a guest is sent, logout with its confirmation, and a profile photo picked through the
 * image picker library, cropped, uploaded and shown. Native graphics mode lets the test really
 * encode, decode and draw bitmaps, which the photo test and centre rely on. openSettingsScreen
 * returns the controller so tests can take the activity through its lifecycle.
 */
package com.pelvaza.grillaccessories

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvaza.grillaccessories.ui.activity.ActMain
import com.pelvaza.grillaccessories.ui.fragment.FragSetting
import com.pelvaza.grillaccessories.utils.SharePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest : ShopTestBase() {
    private val welcome = ".ui.authentication.ActWelCome"
    /**
     * The preference keys for the stored links. Logout must leave every one of them in place.
     */
    private val links = listOf(SharePreference.youtube, SharePreference.insta, SharePreference.messanger, SharePreference.twitter,
        SharePreference.returnPolicy, SharePreference.Contact_Us, SharePreference.Terms)

    private fun openSettings(): ActMain = openSettingsScreen().get()

    private fun openSettingsScreen(): ActivityController<ActMain> {
        val screen = homeScreen()
        val activity = screen.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navSetting
        // Selecting the item switches fragments through the activity, so the test waits until
        // FragSetting is in the container.
        waitUntil("settings shown") { activity.supportFragmentManager.findFragmentById(R.id.container) is FragSetting }
        return screen
    }

    /**
     * Returns the short class name of the activity the tap started, or null when none started.
     */
    private fun Activity.tap(id: Int): String? {
        findViewById<View>(id).performClick()
        return nextStarted()
    }

    @Test
    fun signedInShowsProfileAndOpensScreens() {
        signIn()
        val screen = openSettingsScreen()
        val a = screen.get()
        SharePreference.setStringPref(app, SharePreference.cartCount, "3")
        // Pausing and resuming shows the badge read again from the count just stored, 3.
        screen.pause().resume()
        assertEquals("Dana Reyes", a.text(R.id.tvUserName))
        assertEquals("dana@example.com", a.text(R.id.tvUserEmail))
        assertEquals("3", a.text(R.id.tvCount))
        assertTrue(a.shows(R.id.clMyLogout) && !a.shows(R.id.clMyLogin))
        waitUntil("profile image") { a.findViewById<ImageView>(R.id.ivUserImage).drawable != null }
        // Each entry taps a view and expects its screen. clcart is last, so the next line repeats
        // that tap at once.
        mapOf(
            R.id.clHistory to ".ui.activity.ActOrderHistory", R.id.btnEditProfile to ".ui.activity.ActPersonalDetails",
            R.id.cleditprofile to ".ui.activity.ActPersonalDetails", R.id.clPassword to ".ui.activity.ActChangePassword",
            R.id.clAddress to ".ui.activity.ActGetAddress", R.id.clMyReturn to ".ui.activity.ActMyReturns",
            R.id.clLoyality to ".ui.activity.ActLoyality", R.id.clcart to ".ui.activity.ActShoppingCart",
            R.id.ivMenu to ".ui.option.ActMenu"
        ).forEach { (id, screen) -> assertEquals(screen, a.tap(id)) }
        assertNull("a second tap within 1 s starts nothing", a.tap(R.id.clcart))
    }

    @Test
    fun guestSeesGuestTextsAndIsSentToWelcome() {
        val a = openSettings()
        assertEquals(a.getString(R.string.guest), a.text(R.id.tvUserName))
        assertEquals(a.getString(R.string.guest_email), a.text(R.id.tvUserEmail))
        assertTrue(a.shows(R.id.clMyLogin) && !a.shows(R.id.clMyLogout))
        // Each of these entries, including the profile card and the login row, sends a guest to
        // the welcome screen.
        for (id in listOf(R.id.clHistory, R.id.btnEditProfile, R.id.cleditprofile, R.id.clPassword, R.id.clAddress, R.id.card, R.id.clMyLogin)) {
            assertEquals(welcome, a.tap(id))
        }
    }

    @Test
    fun logoutEndsTokenAndKeepsLinks() {
        signIn()
        links.forEach { SharePreference.setStringPref(app, it, "link-$it") }
        val a = openSettings()
        a.tap(R.id.clMyLogout)
        assertEquals(a.getString(R.string.logoutdialog), alertMessage())
        // Answering no keeps the user signed in and starts nothing.
        latestAlert()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("dialog closed") { !latestAlert()!!.isShowing }
        assertTrue(SharePreference.getBooleanPref(app, SharePreference.isLogin))
        assertNull(a.nextStarted())

        // Moves the clock past the 1 s gap so the second logout tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        a.tap(R.id.clMyLogout)
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var started: Intent? = null
        waitUntil("welcome screen") { shadowOf(a).nextStartedActivity?.also { started = it } != null }
        assertEquals(welcome, started!!.component!!.shortClassName)
        // The welcome screen starts as a new task and clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started!!.flags)
        assertFalse(SharePreference.getBooleanPref(app, SharePreference.isLogin))
        assertEquals("", pref(SharePreference.token))
        links.forEach { assertEquals("link-$it", pref(it)) }

        // BaseUrl is written again before signing in, so home talks to the test server.
        SharePreference.setStringPref(app, SharePreference.BaseUrl, server.baseUrl())
        signIn()
        val home = launchHome()
        // The token that signIn stores was ended by the logout, so home is refused and opens
        // welcome.
        waitUntil("the old token refused") { home.nextStarted() == welcome }
    }

    @Test
    fun logoutWithRefusedTokenSignsOut() {
        signIn()
        val a = openSettings()
        // Even when the server refuses the logout, the token is cleared and the welcome screen
        // opens.
        SharePreference.setStringPref(app, SharePreference.token, "stale-token")
        a.tap(R.id.clMyLogout)
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("welcome screen") { a.nextStarted() == welcome }
        assertEquals("", pref(SharePreference.token))
    }

    @Test
    fun pickedPhotoIsCroppedShownAndUploaded() {
        signIn()
        val screen = openSettingsScreen()
        val a = screen.get()
        a.findViewById<View>(R.id.card).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        // The settings activity is paused and stopped, as it would be under the picker.
        screen.pause().stop()
        assertEquals(ImagePickerActivity::class.java.name, pick.component!!.className)

        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick).setup().get()
        val ask = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, ask.action)
        val source = File.createTempFile("pick", ".png").apply { deleteOnExit() }
        // A 300 by 200 red PNG is the picked file. It comes back cropped to a 200 by 200 square.
        val red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        source.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = shadowOf(picker).resultIntent
        // The picker's result is handed back to settings, which then restarts and resumes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result)
        screen.restart().resume()

        val saved = File(result.data!!.path!!)
        val bitmap = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(200, bitmap.width)
        assertEquals(200, bitmap.height)
        // Waits until the stored profile path changes from its starting value, which shows the
        // upload's reply arrived.
        waitUntil("uploaded") { pref(SharePreference.userProfile) != "uploads/users/dana.png" }
        val path = pref(SharePreference.userProfile)!!
        assertTrue(path, path.startsWith("uploads/"))
        // The server serves back the same bytes as the cropped file.
        assertTrue(URL(server.baseUrl() + path).readBytes().contentEquals(saved.readBytes()))
        waitUntil("picked image shown") { centre(a.findViewById(R.id.ivUserImage)) == Color.RED }
    }

    /**
     * Draws the drawable into a 40 by 40 bitmap and samples the pixel at 20,20. A nearly red pixel
     * (red above 200, green and blue below 60) counts as Color.RED, so scaling and compression
     * don't break the match. Any other value is returned as it is, so the wait keeps trying.
     */
    private fun centre(view: ImageView): Int {
        val d = view.drawable!!
        val b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, 40, 40)
        d.draw(Canvas(b))
        val p = b.getPixel(20, 20)
        return if (Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60) Color.RED else p
    }
}

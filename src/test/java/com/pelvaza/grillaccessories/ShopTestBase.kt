package com.pelvaza.grillaccessories

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvaza.grillaccessories.server.ShopServer
import com.pelvaza.grillaccessories.ui.activity.ActMain
import com.pelvaza.grillaccessories.utils.SharePreference
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Starts the shop server replacement for each test and points the app at it through the BaseUrl
 * setting, as a user's install would be set up.
 */
abstract class ShopTestBase {
    lateinit var server: ShopServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ShopServer.start()
        SharePreference.setStringPref(app, SharePreference.BaseUrl, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /** The preferences a sign-in sets, for the seed's user. */
    fun signIn(token: String = "seed-token-dana") {
        SharePreference.setBooleanPref(app, SharePreference.isLogin, true)
        SharePreference.setStringPref(app, SharePreference.userId, "1")
        SharePreference.setStringPref(app, SharePreference.token, token)
        SharePreference.setStringPref(app, SharePreference.tokenType, "Bearer")
        SharePreference.setStringPref(app, SharePreference.userFirstName, "Dana")
        SharePreference.setStringPref(app, SharePreference.userLastName, "Reyes")
        SharePreference.setStringPref(app, SharePreference.userEmail, "dana@example.com")
        SharePreference.setStringPref(app, SharePreference.userProfile, "uploads/users/dana.png")
    }

    fun pref(key: String) = SharePreference.getStringPref(app, key)

    fun launchHome(): ActMain = Robolectric.buildActivity(ActMain::class.java).setup().get()

    /** Runs the main looper until the condition holds, while replies arrive over loopback. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.list(id: Int): RecyclerView = findViewById(id)

    fun Activity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    fun RecyclerView.row(position: Int): View {
        waitUntil("row $position") { (adapter?.itemCount ?: 0) > position }
        scrollToPosition(position)
        waitUntil("row $position laid out") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun latestAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    fun alertMessage(): String? = latestAlert()?.let { shadowOf(it).message?.toString() }

    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.shortClassName
}

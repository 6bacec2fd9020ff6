/*
 * Runs the app's screens under Robolectric against a ShopServer that listens on loopback. Before
 * each test a server starts over the default seed, and its address goes into the BaseUrl
 * preference; after each test the server stops. serve replaces the server with one over an edited
 * seed, and it must write the preference again because the new server has a new port. signIn fills
 * the preferences that a sign-in leaves, and homeScreen and launchHome start ActMain. The helpers
 * that read rows and dialogs rely on waitUntil, which runs the main looper until a condition
 * holds.
 */
package com.pelvaza.grillaccessories

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvaza.grillaccessories.server.ShopServer
import com.pelvaza.grillaccessories.ui.activity.ActMain
import com.pelvaza.grillaccessories.utils.SharePreference
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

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
        // ShopServer binds port 0, so it gets a free port on each start, and the preference is
        // written again each time.
        SharePreference.setStringPref(app, SharePreference.BaseUrl, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /** Serves the seed as [edit] changes it, from a copy beside the placeholder image. */
    fun serve(edit: (JsonObject) -> Unit) {
        // Stops the server that startServer made, so only one server is running when the new one
        // starts.
        server.stop()
        val dir = Files.createTempDirectory("seed")
        // Both paths are relative to the working directory, so the tests must run from the folder
        // that holds stubs.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        edit(seed)
        dir.resolve("seed.json").toFile().writeText(seed.toString())
        // ShopServer reads placeholder.png from the seed's own folder and cannot start without it.
        Files.copy(Path.of("stubs/server/placeholder.png"), dir.resolve("placeholder.png"))
        // Each string in the seed that ends in .png, .jpg or .jpeg, such as the added c4.png, is
        // then served as the placeholder image.
        server = ShopServer.start(dir.resolve("seed.json").toString())
        SharePreference.setStringPref(app, SharePreference.BaseUrl, server.baseUrl())
    }

    /** The seed with five more categories, named long enough that the first page overflows the row, so it has two pages. */
    fun serveTwoCategoryPages() = serve { seed ->
        val name = "a category name long enough that the row's first page is wider than the screen"
        (4..8).forEach { seed.getAsJsonArray("categories").add(JsonParser.parseString("""{"id": $it, "name": "$it $name", "image_path": "c$it.png"}""")) }
    }

    /** The preferences a sign-in sets, for the seed's user. */
    fun signIn(token: String = "seed-token-dana") {
        // ShopServer accepts a protected call only if its Authorization header is a seed user's
        // token_type, a space and the token, and that token has not logged out. A token that is
        // not in the seed gets HTTP 401 with status 9.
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

    /**
     * setup() takes the activity through create, start and resume, so it is visible when this
     * returns.
     */
    fun homeScreen() = Robolectric.buildActivity(ActMain::class.java).setup()

    fun launchHome(): ActMain = homeScreen().get()

    /** Runs the main looper until the condition holds, while replies arrive over loopback. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Allows 15 seconds in all for replies and layout.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Runs the callbacks posted to the main thread before each check.
            shadowOf(Looper.getMainLooper()).idle()
            // A condition that throws, for example on a view that is not there yet, counts as not
            // yet true and does not fail the test.
            if (runCatching(condition).getOrDefault(false)) return
            // On timeout this throws an IllegalStateException that names what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Sleeps briefly so the server and network threads can make progress.
            Thread.sleep(20)
        }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.list(id: Int): RecyclerView = findViewById(id)

    fun Activity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    fun RecyclerView.row(position: Int): View {
        // RecyclerView binds holders only for rows it has laid out, so this waits for the data,
        // scrolls, and then waits for the holder. A position past the data times out.
        waitUntil("row $position") { (adapter?.itemCount ?: 0) > position }
        scrollToPosition(position)
        waitUntil("row $position laid out") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Scrolls through every row in order. An empty or missing adapter gives an empty list.
     */
    fun RecyclerView.texts(id: Int) =
        (0 until (adapter?.itemCount ?: 0)).map { row(it).findViewById<TextView>(id).text.toString() }

    /**
     * Null when no dialog has been shown.
     */
    fun latestAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    /**
     * Null when no dialog has been shown or the dialog has no message.
     */
    fun alertMessage(): String? = latestAlert()?.let { shadowOf(it).message?.toString() }

    /**
     * Robolectric removes the intent that it returns, so each call gives the next started
     * activity. Gives null when none was started.
     */
    fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.shortClassName
}

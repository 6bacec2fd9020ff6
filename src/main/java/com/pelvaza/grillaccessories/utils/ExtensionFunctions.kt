package com.pelvaza.grillaccessories.utils

import android.os.SystemClock
import android.view.View

object ExtensionFunctions {
    /**
     * Values of an extension function type, so both view.show() (imported) and
     * ExtensionFunctions.show(view) call the same body.
     */
    val show: View.() -> Unit = { visibility = View.VISIBLE }
    val hide: View.() -> Unit = { visibility = View.GONE }

    private const val safeClickInterval = 1000L

    /**
     * A tap that follows the last handled one within safeClickInterval milliseconds is ignored.
     */
    fun setSafeOnClickListener(view: View, onSafeClick: (View) -> Unit) {
        var lastClickTime: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTime
            if (last != null && now - last < safeClickInterval) return@setOnClickListener
            lastClickTime = now
            onSafeClick(it)
        }
    }
}

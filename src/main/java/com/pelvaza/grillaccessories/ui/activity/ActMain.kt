/*
 * Builds its content view in initView and returns it from setLayout; root is lateinit, so
 * setLayout throws if called before initView.
 */
package com.pelvaza.grillaccessories.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.base.BaseActivity
import com.pelvaza.grillaccessories.ui.fragment.FragHome
import com.pelvaza.grillaccessories.ui.fragment.FragSetting

/**
 * The launcher: shows FragHome, and the bottom navigation switches between FragHome and
 * FragSetting.
 */
class ActMain : BaseActivity() {
    private lateinit var root: View

    override fun setLayout(): View = root

    override fun initView() {
        root = layoutInflater.inflate(R.layout.act_main, null)
        root.findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnItemSelectedListener {
            // A new fragment on each selection, even of the tab already shown; true marks the item
            // selected.
            show(if (it.itemId == R.id.navSetting) FragSetting() else FragHome())
            true
        }
        // Skipped when a fragment was restored after recreation, so that fragment is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) show(FragHome())
    }

    private fun show(fragment: Fragment) {
        // No addToBackStack, so Back does not return to the previous tab.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}

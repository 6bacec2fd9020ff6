package com.pelvaza.grillaccessories.base

import android.view.View
import android.widget.TextView

/**
 * A screen whose own code is not in this project yet: it opens and shows its name.
 */
open class StandInActivity : BaseActivity() {
    override fun setLayout(): View = TextView(this).apply { text = javaClass.simpleName }

    override fun initView() {}
}

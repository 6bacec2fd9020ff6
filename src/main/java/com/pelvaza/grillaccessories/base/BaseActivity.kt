package com.pelvaza.grillaccessories.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * initView runs first, so a screen inflates its binding there and returns its root from setLayout.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayout(): View

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setContentView(setLayout())
    }

    fun openActivity(destination: Class<*>) {
        startActivity(Intent(this, destination))
    }
}

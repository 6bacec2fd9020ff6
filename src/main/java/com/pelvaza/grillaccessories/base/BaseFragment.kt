/*
 * Gives fragments a two-step setup: getBinding supplies the view during onCreateView, and initView
 * wires it up afterwards. It also offers a helper that starts another screen from the host
 * activity.
 */
package com.pelvaza.grillaccessories.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment's view is the root of getBinding(); initView runs once that view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    abstract fun getBinding(): VB

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun openActivity(destination: Class<*>) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        startActivity(Intent(requireActivity(), destination))
    }
}

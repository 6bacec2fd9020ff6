package com.pelvaza.grillaccessories.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.ui.authentication.ActWelCome
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale

object Utils {
    private var progressDialog: Dialog? = null

    fun isLogin(context: Context): Boolean {
        return SharePreference.getBooleanPref(context, SharePreference.isLogin)
    }

    /**
     * One progress dialog at a time: a second call while one shows does nothing.
     */
    fun showLoadingProgress(activity: Activity) {
        if (progressDialog?.isShowing == true) return
        progressDialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    /**
     * Does nothing when no progress dialog shows.
     */
    fun dismissLoadingProgress() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    fun errorAlert(activity: Activity, message: String) {
        showAlert(activity, message)
    }

    fun successAlert(activity: Activity, message: String) {
        showAlert(activity, message)
    }

    private fun showAlert(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The server refused the stored token: the stored sign-in is cleared and the welcome screen
     * opens as a new task.
     */
    fun setInvalidToekn(activity: Activity) {
        SharePreference(activity).mLogout()
        val intent = Intent(activity, ActWelCome::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /**
     * Two decimals for a number; any other text is shown as it is.
     */
    fun getPrice(price: String): String {
        return price.toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it) } ?: price
    }

    fun setRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaType())
    }

    fun setImageUpload(partName: String, file: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType()))
    }
}

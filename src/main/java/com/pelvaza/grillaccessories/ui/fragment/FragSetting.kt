/*
 * Shows the user's name, email, profile picture and cart count, or guest text when signed out, and
 * routes taps to account, order, cart, menu, returns and loyalty screens, sending guests to
 * ActWelCome for the guarded entries. A profile photo picked through ImagePicker comes back in
 * startForProfileImageResult, is stored in imageFile and previewed, then callSetProfile uploads it
 * and saves the returned path in the preferences. Logout goes from mLogoutDialog to callLogout,
 * which clears the session while carrying over the social and policy entries, then restarts at
 * ActWelCome in a fresh task. init runs once from initView to set visibility and listeners, while
 * onResume re-reads the preferences on every resume. _binding is assigned only in getBinding, so
 * every other method relies on that having run first.
 */
package com.pelvaza.grillaccessories.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.base.BaseFragment
import com.pelvaza.grillaccessories.databinding.FragSettingBinding
import com.pelvaza.grillaccessories.model.EditProfileUpdateModel
import com.pelvaza.grillaccessories.model.SingleResponse
import com.pelvaza.grillaccessories.remote.NetworkResponse
import com.pelvaza.grillaccessories.ui.activity.ActChangePassword
import com.pelvaza.grillaccessories.ui.activity.ActGetAddress
import com.pelvaza.grillaccessories.ui.activity.ActLoyality
import com.pelvaza.grillaccessories.ui.activity.ActMyReturns
import com.pelvaza.grillaccessories.ui.activity.ActOrderHistory
import com.pelvaza.grillaccessories.ui.activity.ActPersonalDetails
import com.pelvaza.grillaccessories.ui.activity.ActShoppingCart
import com.pelvaza.grillaccessories.ui.authentication.ActWelCome
import com.pelvaza.grillaccessories.ui.option.ActMenu
import com.pelvaza.grillaccessories.utils.ExtensionFunctions
import com.pelvaza.grillaccessories.utils.SharePreference
import com.pelvaza.grillaccessories.utils.Utils
import kotlinx.coroutines.launch
import java.io.File

class FragSetting : BaseFragment<FragSettingBinding>() {
    /**
     * Reading this before getBinding has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragSettingBinding
    /**
     * Stays null until a photo is picked; once set, onResume stops reloading the server image, so
     * the local preview is not replaced.
     */
    private var imageFile: File? = null
    /**
     * Filled once in init from the "userid" preference; an empty string selects the guest layout
     * with the login entry shown.
     */
    var userId = ""
    override fun initView(view: View) {
        init()
    }

    override fun getBinding(): FragSettingBinding {
        // Inflated without a parent view; the same instance is kept in _binding for the listeners
        // and callbacks below.
        _binding = FragSettingBinding.inflate(layoutInflater)
        return _binding
    }

    override fun onResume() {
        super.onResume()
        // Utils.isLogin decides the header text here, while init uses userId for the login and
        // logout toggle, so the two checks are separate.
        if (Utils.isLogin(requireActivity())) {
            _binding.tvUserEmail.text =
                SharePreference.getStringPref(requireActivity(), SharePreference.userEmail)
            // Kotlin's toString on a null value yields "null", so a first name "A" with no stored
            // last name shows as "A null".
            _binding.tvUserName.text =
                SharePreference.getStringPref(requireActivity(), SharePreference.userFirstName)
                .toString() + " " +
                        SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.userLastName
                        ).toString()
        } else {
            _binding.tvUserName.text = resources.getString(R.string.guest)
            _binding.tvUserEmail.text = resources.getString(R.string.guest_email)

        }

        // The cart count is shown for guests as well as signed-in users.
        _binding.tvCount.text =
            SharePreference.getStringPref(requireActivity(), SharePreference.cartCount)



        // The stored profile value is a path joined to BASE_URL, e.g. "x/p.png" loads BASE_URL +
        // "x/p.png"; the placeholder shows while it loads.
        if (imageFile == null) {
            Glide.with(requireActivity())
                .load(
                    ApiClient.PaymentURL.BASE_URL + SharePreference.getStringPref(
                        requireActivity(),
                        SharePreference.userProfile
                    )
                )
                .placeholder(R.drawable.placeholder)
                .into(_binding.ivUserImage)
        }


    }

    private fun init() {

        // Logs the cart count at error level on each init.
        Log.e(
            "Count",
            SharePreference.getStringPref(requireActivity(), SharePreference.cartCount).toString()
        )


        // Same literal key that callSetProfile and mLogoutDialog read for the user id.
        userId =
            SharePreference.getStringPref(requireActivity(), "userid").toString()

        // Exactly one of the logout and login rows is visible at a time.
        if (userId != "") {
            ExtensionFunctions.show(_binding.clMyLogout)
            ExtensionFunctions.hide(_binding.clMyLogin)
        } else {
            ExtensionFunctions.hide(_binding.clMyLogout)
            ExtensionFunctions.show(_binding.clMyLogin)
            _binding.tvUserName.text = resources.getString(R.string.guest)
            _binding.tvUserEmail.text = resources.getString(R.string.guest_email)
        }


        // History and edit profile open ActWelCome on top for guests, leaving the host activity
        // alive.
        _binding.clHistory.setOnClickListener {
            if (Utils.isLogin(requireActivity())){
                openActivity(ActOrderHistory::class.java)
            }else{
                openActivity(ActWelCome::class.java)
            }
        }
        _binding.btnEditProfile.setOnClickListener {
            if (Utils.isLogin(requireActivity())){
                openActivity(ActPersonalDetails::class.java)
            }else{
                openActivity(ActWelCome::class.java)
            }

        }
        _binding.cleditprofile.setOnClickListener {
            if (Utils.isLogin(requireActivity())){
                openActivity(ActPersonalDetails::class.java)
            }else{
                openActivity(ActWelCome::class.java)
            }
        }

        // Password and address, unlike history and edit profile, also finish the host activity for
        // guests, so back does not return here.
        _binding.clPassword.setOnClickListener {
            if (Utils.isLogin(requireActivity())){
                openActivity(ActChangePassword::class.java)
            }else{
                openActivity(ActWelCome::class.java)
                requireActivity().finish()
            }

        }

        _binding.clAddress.setOnClickListener {
            if (Utils.isLogin(requireActivity())){
                openActivity(ActGetAddress::class.java)
            }else{
                openActivity(ActWelCome::class.java)
                requireActivity().finish()
            }
        }

        // Cart, menu, returns and loyalty open whatever the login state.
        ExtensionFunctions.setSafeOnClickListener(_binding.clcart) {
            openActivity(ActShoppingCart::class.java)
        }
        ExtensionFunctions.setSafeOnClickListener(_binding.ivMenu) {
            openActivity(ActMenu::class.java)
        }

        ExtensionFunctions.setSafeOnClickListener(_binding.clMyReturn) {
            openActivity(ActMyReturns::class.java)
        }


        ExtensionFunctions.setSafeOnClickListener(_binding.clLoyality) {
            openActivity(ActLoyality::class.java)
        }

        ExtensionFunctions.setSafeOnClickListener(_binding.clMyLogout) {
            mLogoutDialog()
        }

        // Finishing the host after opening the welcome screen keeps back from returning to this
        // guest view.
        ExtensionFunctions.setSafeOnClickListener(_binding.clMyLogin) {
            openActivity(ActWelCome::class.java)
            requireActivity().finish()
        }

        // Guests go to the welcome screen instead of the picker.
        ExtensionFunctions.setSafeOnClickListener(_binding.card) {
            if (Utils.isLogin(requireActivity())){
            // Square crop, compress(1024) and at most 1080 by 1080 pixels, saved in a subfolder of
            // the app-specific external Pictures folder.
            ImagePicker.with(this)
                .cropSquare()
                .compress(1024)
                .saveDir(
                    File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "PerfumesApp"
                    )
                )
                .maxResultSize(
                    1080, 1080
                )
                .createIntent {
                    // Launching through the registered launcher, rather than starting the intent
                    // directly, is what routes the result to startForProfileImageResult.
                    startForProfileImageResult.launch(it)
                }}else{
                openActivity(ActWelCome::class.java)
                requireActivity().finish()
            }
        }
     }

    /**
     * AndroidX requires registerForActivityResult before the fragment is started; initialising it
     * as a property meets that rule.
     */
    val startForProfileImageResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    //Image Uri will not be null for RESULT_OK
                    val fileUri = data?.data!!
                    Log.e("FilePath", fileUri.path.toString())
                    // The File is built from the URI path, so this assumes a file-scheme URI.
                    val file = File(fileUri.path!!)
                    // Must be set before callSetProfile, which uploads only when imageFile is
                    // non-null.
                    imageFile = file
                    Log.e("imageFileLength", file.length().toString())
                    Glide.with(requireActivity())
                        .load(fileUri.path)
                        .into(_binding.ivUserImage)
                    // The upload starts right after the local preview is shown, without further
                    // confirmation.
                    callSetProfile()
                }
                // Any other result code, such as a cancel, is ignored.
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(
                        requireActivity(),
                        ImagePicker.getError(data),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }


    private fun callSetProfile() {
        // Shown before the coroutine starts; every branch of the when below dismisses it.
        Utils.showLoadingProgress(requireActivity())
        val theme_id = getString(R.string.theme_id)

        // Declared outside the coroutine and left null when no image is set, in which case the
        // else branch shows the generic error.
        var profileUpdateData: NetworkResponse<EditProfileUpdateModel, SingleResponse>? = null

        lifecycleScope.launch {
            if (imageFile != null) {
                // Theme id and user id are sent as request bodies, and the file as a part named
                // "image".
                profileUpdateData = ApiClient.getClient(requireActivity()).setUpdateUserImage(
                    Utils.setRequestBody(theme_id),
                    Utils.setRequestBody(
                        SharePreference.getStringPref(
                            requireActivity(),
                            "userid"
                        ).toString()
                    ),
                    Utils.setImageUpload("image", imageFile!!)
                )
            }
            when (profileUpdateData) {
                is NetworkResponse.Success -> {
                    // An explicit cast is needed because a captured var cannot be smart-cast.
                    val response =
                        (profileUpdateData as NetworkResponse.Success<EditProfileUpdateModel>).body.data
                    Utils.dismissLoadingProgress()
                    // The response message is stored as the new profile path; onResume would join
                    // it to BASE_URL, but only while imageFile is null, which it no longer is in
                    // this fragment instance.
                    SharePreference.setStringPref(
                        requireActivity(),
                        SharePreference.userProfile,
                        response?.message.toString()
                    )
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val apiError = profileUpdateData as NetworkResponse.ApiError<SingleResponse>
                    // Status 9 goes to Utils.setInvalidToekn instead of an alert.
                    if (apiError.body.status != 9) {
                        Utils.errorAlert(requireActivity(), apiError.body.message.toString())
                    } else {
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(
                        requireActivity(),
                        resources.getString(R.string.internet_connection_error)
                    )
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    // Also reached when profileUpdateData stayed null because imageFile was null.
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }

    }

    /**
     * Posts the map built in mLogoutDialog; the loading indicator shown here is dismissed in each
     * branch below.
     */
    private fun callLogout(logout: HashMap<String, String>) {
        Utils.showLoadingProgress(requireActivity())
        lifecycleScope.launch {
            val logoutData = ApiClient.getClient(requireActivity()).setLogout(logout)
            // logoutData is a val, so the is-checks smart-cast it and no explicit casts are
            // needed.
            if (logoutData is NetworkResponse.Success) {
                Utils.dismissLoadingProgress()
                val singleResponse = logoutData.body

                // Only statuses 1, 0 and 9 are handled; any other status just closes the
                // indicator.
                when (singleResponse.status) {
                    1 -> {
                        // Social links and policy pages survive the logout
                        val youtube = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.youtube
                        ) ?: ""
                        val insta = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.insta
                        ) ?: ""
                        val messanger = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.messanger
                        ) ?: ""
                        val twitter = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.twitter
                        ) ?: ""
                        val returnPolicy = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.returnPolicy
                        ) ?: ""
                        val contactUs = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.Contact_Us
                        ) ?: ""
                        val terms = SharePreference.getStringPref(
                            requireActivity(),
                            SharePreference.Terms
                        ) ?: ""
                        // mLogout runs after the seven values above are read, and they are written
                        // back right after it, so this order must hold for them to survive.
                        val sharePreference = SharePreference(requireActivity())
                        sharePreference.mLogout()
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.youtube,
                            youtube
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.insta,
                            insta
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.messanger,
                            messanger
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.twitter,
                            twitter
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.returnPolicy,
                            returnPolicy
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.Contact_Us,
                            contactUs
                        )
                        SharePreference.setStringPref(
                            requireActivity(),
                            SharePreference.Terms,
                            terms
                        )
                        // NEW_TASK with CLEAR_TASK removes the existing activities, so back cannot
                        // return to the signed-in screens.
                        val intent = Intent(activity, ActWelCome::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity?.startActivity(intent)
                        activity?.finish()
                    }
                    0 -> {
                        Utils.errorAlert(requireActivity(), singleResponse.message.toString())
                    }
                    // Status 9 shows the message and opens the welcome screen without clearing the
                    // preferences.
                    9 -> {
                        Utils.errorAlert(requireActivity(), singleResponse.message.toString())
                        openActivity(ActWelCome::class.java)
                    }
                }
            } else if (logoutData is NetworkResponse.ApiError) {
                Utils.dismissLoadingProgress()
                // As in callSetProfile, status 9 in an error body goes to Utils.setInvalidToekn.
                if (logoutData.body.status != 9) {
                    Utils.errorAlert(requireActivity(), logoutData.body.message.toString())
                } else {
                    Utils.setInvalidToekn(requireActivity())
                }
            } else if (logoutData is NetworkResponse.NetworkError) {
                Utils.dismissLoadingProgress()
                Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
            } else if (logoutData is NetworkResponse.UnknownError) {
                Utils.dismissLoadingProgress()
                Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Confirms before logging out; only the positive button starts a network call.
     */
    private fun mLogoutDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.app_name)
        builder.setMessage(R.string.logoutdialog)
        builder.setPositiveButton(getString(R.string.yes)) { dialog, which ->
            val logout: HashMap<String, String> = HashMap()
            // Read from the "userid" preference; a missing value would be sent as the text "null".
            logout["user_id"] =
                SharePreference.getStringPref(requireActivity(), "userid").toString()
            logout["theme_id"] = getString(R.string.theme_id)
            callLogout(logout)
        }
        // Choosing no leaves the session untouched; the dialog closes as AlertDialog buttons do.
        builder.setNegativeButton(getString(R.string.no)) { dialog, which ->
            builder.setCancelable(true)
        }
        val alertDialog = builder.create()
        // Back presses and outside taps do not close the dialog, so the user must choose yes or
        // no.
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

}

/*
 * Shows the detail screen for one product, whose id arrives as an Intent extra, and lets the user
 * buy it or pick related products. callProductDetailApi fills the name, prices, rating, image
 * pager, variant picker, reviews and extra descriptions, and stores the selected variant's id,
 * prices and stock in fields. Each variant change refreshes those fields through callVariantApi,
 * and the cart button reads them. Below the details, a horizontally paged category list chooses
 * which category a second, scroll-paged product list loads. Cart changes go to the server for a
 * logged-in user and to a Gson-encoded list in shared preferences for a guest.
 */
package com.pelvaza.grillaccessories.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.adapter.CategoriesAdapter
import com.pelvaza.grillaccessories.adapter.DescriptionAdapter
import com.pelvaza.grillaccessories.adapter.FeaturedAdapter
import com.pelvaza.grillaccessories.adapter.RattingAdapter
import com.pelvaza.grillaccessories.adapter.ViewPagerAdapter
import com.pelvaza.grillaccessories.adapter.variant.VariantAdapter
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.base.BaseActivity
import com.pelvaza.grillaccessories.databinding.ActProductDetailsBinding
import com.pelvaza.grillaccessories.databinding.DlgConfirmBinding
import com.pelvaza.grillaccessories.model.FeaturedProductsSub
import com.pelvaza.grillaccessories.model.HomeCategoriesItem
import com.pelvaza.grillaccessories.model.ProductDetailData
import com.pelvaza.grillaccessories.model.ProductImageItem
import com.pelvaza.grillaccessories.model.ProductInfo
import com.pelvaza.grillaccessories.model.ProductListItem
import com.pelvaza.grillaccessories.model.VariantItem
import com.pelvaza.grillaccessories.remote.NetworkResponse
import com.pelvaza.grillaccessories.ui.authentication.ActWelCome
import com.pelvaza.grillaccessories.utils.Constants
import com.pelvaza.grillaccessories.utils.ExtensionFunctions.hide
import com.pelvaza.grillaccessories.utils.ExtensionFunctions.show
import com.pelvaza.grillaccessories.utils.SharePreference
import com.pelvaza.grillaccessories.utils.Utils
import kotlinx.coroutines.launch

/**
 * Every network method here follows one pattern: show the loading overlay, launch in
 * lifecycleScope, dismiss the overlay, then branch on the NetworkResponse subtype. Inside Success,
 * the body's status is read, with 1 for success and 0 for an error message; most methods treat 9
 * as a sign-in redirect. An ApiError with status 9 goes to Utils.setInvalidToekn instead of
 * showing an alert.
 */
class ActProductDetails : BaseActivity() {

    /**
     * Created in initView and never replaced, so every view lookup in the class goes through this
     * one binding.
     */
    private lateinit var _binding: ActProductDetailsBinding
    /**
     * Set by adapterSetup. setupIndicator reads its count, so the adapter must be assigned before
     * the indicator dots are built.
     */
    private lateinit var adapter: ViewPagerAdapter
    /**
     * Rebuilt on every setupDetailData call, which runs again after a rating is posted.
     */
    private lateinit var variantAdapter: VariantAdapter
    /**
     * Built in categoriesProductsAdapter from onResume. callCategorysProduct and callWishlist
     * notify it, so onResume must build it before any product reply arrives.
     */
    private lateinit var categoriesProductAdapter: FeaturedAdapter
    /**
     * Horizontal grid with one row for the category list. The category pagination listener
     * receives this same instance, so both measure the same list.
     */
    private lateinit var manager: GridLayoutManager
    /**
     * Holds a one-row horizontal GridLayoutManager that categoriesProductsAdapter assigns to the
     * product list rvFeaturedProduct.
     */
    private lateinit var managerAllCategories: LinearLayoutManager

    var countItem = ""

    /**
     * Copied from the server's lastPage after each non-empty product page, then compared with
     * currentPage to decide isLastPage.
     */
    private var total_pages = 0
    /**
     * Once true, the scroll listener stops asking for more product pages. The flag is reset only
     * where the product list is restarted at page 1.
     */
    internal var isLastPage = false
    /**
     * Set by the scroll listener before it requests a page. Only a successful, non-empty product
     * page clears it, so while it stays true no further page is requested.
     */
    internal var isLoading: Boolean = false

    /**
     * Page number sent with the next product request. It is overwritten by the page the server
     * reports back.
     */
    private var currentPage = 1

    var count = 1
    /**
     * Category id sent as maincategory_id in the product request. It is set by a category click or
     * by the first category of the first categories page.
     */
    var subID = ""
    var maincategory_id = ""

    private lateinit var allCategoriesAdapter: CategoriesAdapter
    /**
     * Backing list for CategoriesAdapter. onResume clears it, and each categories page appends to
     * it.
     */
    private val homeCategoriesLists = ArrayList<HomeCategoriesItem>()
    /**
     * Last categories page reported by the server, used to decide when paging stops.
     */
    private var total_pagesCategorirs = 0
    internal var isLastPageCategorirs = false
    internal var isLoadingCategorirs: Boolean = false
    /**
     * Page sent by callCategories. The scroll listener advances it before each call, and the
     * server's reply then overwrites it.
     */
    internal var currentPageCategorirs = 1

    /**
     * Backing list for FeaturedAdapter. The positions that adapter callbacks report index into
     * this list.
     */
    private val featuredProductsSubList = ArrayList<FeaturedProductsSub>()
    /**
     * Star count from the feedback dialog as text. "0" means no star is picked, and Rate Now
     * refuses to send in that state.
     */
    var rattingValue ="0"
    /**
     * Filled by callProductDetailApi. This value and variant_id go into the logged-in add-to-cart
     * request and into dlgAlreadyCart's defaults.
     */
    var product_id =""
    /**
     * Starts as the product's default variant, then is replaced with the variant id returned by
     * callVariantApi after each selection.
     */
    var variant_id =""
    /**
     * Selected variant label. callFirstPositionVariantCheck prefers it as the first SKU part, and
     * a guest cart entry stores it.
     */
    var variantName =""
    /**
     * finalPrice, disCountPrice and originalPrice hold the selected variant's prices as text.
     * cartData copies them into a guest cart entry for this screen's product.
     */
    var finalPrice=""
    var disCountPrice=""
    var originalPrice=""
    /**
     * Replaced by the detail response. A guest cart entry for this screen's product takes its
     * cover image, id and name from here.
     */
    var productInfo=ProductInfo()

    /**
     * Stock of the selected variant as text. "0" switches the cart button to the notify-me
     * request.
     */
    var productStock=""
    /**
     * Passed to guestUserAddToCart from the main cart button only to fill the parameter. With
     * FromrelatedItem set to false, cartData ignores it.
     */
    var categoriesproductLists= FeaturedProductsSub()
    /**
     * Returns the root of _binding, a lateinit property. Calling this before initView has assigned
     * it throws UninitializedPropertyAccessException.
     */
    override fun setLayout(): View {
        return _binding.root
    }

    /**
     * Inflates the binding first, because init and everything it calls touch views through
     * _binding.
     */
    override fun initView() {
        _binding = ActProductDetailsBinding.inflate(layoutInflater)
        init()
    }

    /**
     * Sets up the list managers, the button handlers, the first detail request and both scroll
     * listeners. The category and product lists themselves are started from onResume.
     */
    private fun init() {
        // Both lists use a single horizontal row. The product list gets its own manager instance,
        // because one LayoutManager can serve only one RecyclerView.
        manager = GridLayoutManager(this@ActProductDetails, 1, LinearLayoutManager.HORIZONTAL, false)
        managerAllCategories = GridLayoutManager(this@ActProductDetails, 1, LinearLayoutManager.HORIZONTAL, false)

        // This visibility is provisional. callProductDetailApi sets it again from is_review once
        // the product loads.
        if (Utils.isLogin(this@ActProductDetails)) {
            _binding.btnFeedback.show()

        }else{
            _binding.btnFeedback.hide()
        }

        initClickListeners()
        callProductDetailApi()
        paginationCategories()
        nestedScrollViewPagination()
        // The cart badge shows the count cached in preferences. onResume and the cart calls
        // refresh it.
        _binding.tvCount.text =  SharePreference.getStringPref(this@ActProductDetails, SharePreference.cartCount).toString()
        _binding.btnFeedback.setOnClickListener { openFeedbackDialog() }

        _binding.btnMore.setOnClickListener {
            // The returnPolicy preference is parsed as a URI and opened with ACTION_VIEW. If no
            // installed app can handle it, startActivity throws ActivityNotFoundException.
            val contactUs = SharePreference.getStringPref(this@ActProductDetails,SharePreference.returnPolicy).toString()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(contactUs)
                )
            )
        }
    }

    /**
     * Restarts the categories and products lists from page 1 with new adapters. Products are
     * requested here, and again by callCategories once it returns data for the first category.
     */
    override fun onResume() {
        super.onResume()
        // Category paging is reset before the new adapter is built, so the first reply is treated
        // as page 1 and selects the first category.
        currentPageCategorirs = 1
        isLastPageCategorirs = false
        homeCategoriesLists.clear()
        categoriesAdapter(homeCategoriesLists)
        callCategories()

        // The product list is restarted here with the current subID. The first categories page
        // then restarts it again for the first category.
        currentPage = 1
        isLastPage = false
        featuredProductsSubList.clear()
        categoriesProductsAdapter(featuredProductsSubList)
        callCategorysProduct()

        // Picks up cart count changes made on other screens or by cartQtyApi, which stores the
        // count without touching the badge.
        _binding.tvCount.text =  SharePreference.getStringPref(this@ActProductDetails, SharePreference.cartCount).toString()

    }

    /**
     * Rebuilds the category adapter over homeCategoriesLists. The callback receives the row index
     * and a click type, and only itemClick changes the product list.
     */
    private fun categoriesAdapter(homeCategoriesList: ArrayList<HomeCategoriesItem>) {
        _binding.rvAllCategories.layoutManager = manager
        allCategoriesAdapter = CategoriesAdapter(this, homeCategoriesLists) { i, type ->
            if (type == Constants.itemClick) {
                // The tapped category becomes the product filter. An id of null would turn into
                // the text null through toString.
                subID = homeCategoriesList[i].id.toString()
                maincategory_id = homeCategoriesList[i].maincategoryId.toString()
                // Product paging restarts at page 1 and the old rows are dropped before the
                // request. The adapter is only notified when the reply arrives.
                currentPage = 1
                isLastPage = false
                featuredProductsSubList.clear()
                callCategorysProduct()
            }
        }
        _binding.rvAllCategories.adapter = allCategoriesAdapter
    }

    /**
     * Attaches a scroll listener to the category list. Its overrides answer from this activity's
     * category fields, and loadMoreItems advances the page.
     */
    private fun paginationCategories() {
        _binding.rvAllCategories.addOnScrollListener(object : PaginationCategoriesListener(manager) {
                override fun loadMoreItems() {
                    // The loading flag is raised before the request so that further scroll events
                    // do not request the same page twice. callCategories clears it again after a
                    // non-empty page.
                    this@ActProductDetails.isLoadingCategorirs = true
                    // The page is advanced before the call because callCategories sends whatever
                    // currentPageCategorirs holds.
                    this@ActProductDetails.currentPageCategorirs += 1
                    callCategories()
                }

                override val totalPageCount: Int
                    get() = total_pagesCategorirs
                override val isLastPage: Boolean
                    get() = isLastPageCategorirs
                override val isLoading: Boolean
                    get() = isLoadingCategorirs
            })
    }

    ///All Categories details API
    fun callCategories() {
        // Requests one categories page, selected by currentPageCategorirs, together with the
        // theme_id string resource. The reply is appended to homeCategoriesLists.
        Utils.showLoadingProgress(this@ActProductDetails)
        val categorieshashmap = HashMap<String, String>()
        categorieshashmap["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response =
                ApiClient.getClient(this@ActProductDetails).setHomeCategorys(currentPageCategorirs.toString(), categorieshashmap)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val categoriesResponse = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {
                        // A missing or empty data list hides the category row instead of
                        // appending.
                        if ((response.body.data?.data?.size ?: 0) > 0) {
                            _binding.rvAllCategories.show()
                            // The page counters come from the server. The !! operators throw a
                            // NullPointerException if a non-empty reply lacks currentPage or
                            // lastPage.
                            currentPageCategorirs = categoriesResponse?.currentPage!!
                            total_pagesCategorirs = categoriesResponse.lastPage!!
                            categoriesResponse.data?.let { homeCategoriesLists.addAll(it) }
                            // Only the first categories page switches the product list to the
                            // first category and restarts it at page 1. A later page keeps the
                            // category the user chose.
                            if (currentPageCategorirs == 1) {
                                subID = homeCategoriesLists[0].id.toString()
                                currentPage = 1
                                isLastPage = false
                                featuredProductsSubList.clear()
                                callCategorysProduct()
                            }

                            // Example: a reply for page 3 with lastPage 3 marks the end, so the
                            // listener asks for nothing more; page 2 of 3 keeps paging open.
                            if (currentPageCategorirs >= total_pagesCategorirs) {
                                isLastPageCategorirs = true
                            }
                            isLoadingCategorirs = false
                        } else {
                            _binding.rvAllCategories.hide()
                        }
                        // The whole set is redrawn because a page was appended and, on page 1, the
                        // list was filled from empty.
                        allCategoriesAdapter.notifyDataSetChanged()
                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, categoriesResponse?.message.toString())
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, categoriesResponse?.message.toString())
                        // Status 9 in a successful reply shows the server message and opens the
                        // welcome screen, leaving this one in the back stack.
                        openActivity(ActWelCome::class.java)
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * The product list sits inside scrollView with its own nested scrolling turned off. Paging
     * therefore has to follow the outer view's scroll position.
     */
    private fun nestedScrollViewPagination() {
        _binding.rvFeaturedProduct.isNestedScrollingEnabled = false
        val observer = _binding.scrollView.viewTreeObserver
        // The listener is attached to the view tree, so it fires on scroll changes in the layout,
        // not only on scrollView's own.
        observer?.addOnScrollChangedListener {
            val view = _binding.scrollView.getChildAt(_binding.scrollView.childCount - 1)
            // Distance between the bottom of scrollView's last child and the bottom of the visible
            // area. Example: child bottom 2400, height 800, scrollY 1600 gives 0, which means the
            // end has been reached.
            val diff: Int = view.bottom - (_binding.scrollView.height + _binding.scrollView.scrollY)
            // Only an exact 0 triggers a load. isLoading stops repeat triggers while a page is in
            // flight, and isLastPage stops them after the final page.
            if (diff == 0 && !isLoading && !isLastPage) {
                isLoading = true
                currentPage += 1
                callCategorysProduct()
            }
        }
    }

    /**
     * Loads one product page for the category in subID, using currentPage. Rows are appended to
     * featuredProductsSubList.
     */
    private fun callCategorysProduct() {
        Utils.showLoadingProgress(this)
        val categoriesProduct = HashMap<String, String>()
        // subcategory_id is always "0"; the filter is the main category taken from subID.
        categoriesProduct["subcategory_id"] = "0"
        categoriesProduct["maincategory_id"] = subID
        categoriesProduct["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            // An empty token selects the guest endpoint. A null preference makes the comparison
            // false and selects the logged-in endpoint.
            val response = if (SharePreference.getStringPref(this@ActProductDetails, SharePreference.token)?.isEmpty() == true) {
                ApiClient.getClient(this@ActProductDetails).setCategorysProductGuest(currentPage.toString(), categoriesProduct)
            } else {
                ApiClient.getClient(this@ActProductDetails).setCategorysProduct(currentPage.toString(), categoriesProduct)
            }
            when (response) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val categoriesProductResponse = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {
                        // Only a non-empty page updates the page counters and clears isLoading.
                        if ((response.body.data?.data?.size ?: 0) > 0) {
                            _binding.rvFeaturedProduct.show()
                            _binding.vieww.hide()
                            // The !! operators throw a NullPointerException if a non-empty reply
                            // lacks currentPage or lastPage.
                            currentPage = categoriesProductResponse?.currentPage!!
                            total_pages = categoriesProductResponse.lastPage!!
                            categoriesProductResponse.data?.let { featuredProductsSubList.addAll(it) }
                            Log.d("Current Page", currentPage.toString())
                            Log.d("total_pages", total_pages.toString())
                            // Example: page 2 with lastPage 2 sets isLastPage, so the scroll
                            // listener stops asking for pages.
                            if (currentPage >= total_pages) {
                                isLastPage = true
                            }
                            isLoading = false

                        } else {
                            // An empty reply shows vieww in place of the list. setupDetailData
                            // also toggles vieww for the image pager, so the later of the two
                            // calls decides its state.
                            _binding.rvFeaturedProduct.hide()
                            _binding.vieww.show()
                        }
                        // Runs after both the filled and the empty outcome, so a list cleared by a
                        // category click is redrawn even when nothing comes back.
                        categoriesProductAdapter.notifyDataSetChanged()
                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, categoriesProductResponse?.message.toString())
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, categoriesProductResponse?.message.toString())
                        openActivity(ActWelCome::class.java)
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Builds the product adapter over the list passed in, which is featuredProductsSubList. Its
     * callback receives a position and a click type: favClick, cartClick or itemClick.
     */
    private fun categoriesProductsAdapter(featuredProductsSubList: ArrayList<FeaturedProductsSub>) {
        _binding.rvFeaturedProduct.layoutManager = managerAllCategories
        countItem=featuredProductsSubList.size.toString()
        categoriesProductAdapter = FeaturedAdapter(this, featuredProductsSubList) { i, type ->
            if (type == Constants.favClick) {
                // The wishlist requires the stored "isLogin" flag. Without it, the user is sent to
                // the welcome screen.
                if (SharePreference.getBooleanPref(this, "isLogin")) {
                    Log.e("FavClick","FavClick")
                    // Only an explicit false adds the product. A null wishlist flag is treated as
                    // already listed and sends a remove request.
                    if (featuredProductsSubList[i].inWhishlist == false) {
                        callWishlist("add", featuredProductsSubList[i].id,"CategoriesProduct",i)
                    } else {
                        callWishlist("remove", featuredProductsSubList[i].id,"CategoriesProduct",i)
                    }
                } else {
                    openActivity(ActWelCome::class.java)
                }
            }else if (type == Constants.cartClick) {
                    if (!Utils.isLogin(this@ActProductDetails)) {
                        // A guest adds to the local cart. Passing true makes cartData build the
                        // entry from this list item and its default variant.
                        guestUserAddToCart(featuredProductsSubList[i],featuredProductsSubList[i].id,true,featuredProductsSubList[i].defaultVariantId.toString())
                    } else
                    {
                        val addtocart = HashMap<String, String>()
                        addtocart["user_id"] = SharePreference.getStringPref(this, "userid").toString()
                        addtocart["product_id"] = featuredProductsSubList[i].id.toString()
                        addtocart["variant_id"] = featuredProductsSubList[i].defaultVariantId.toString()
                        addtocart["qty"] = "1"
                        addtocart["theme_id"] = getString(R.string.theme_id)
                        // The row position travels with the request so that dlgAlreadyCart can
                        // open for this product if the server reports it is already in the cart.
                        addtocartApi(addtocart,featuredProductsSubList[i].id,featuredProductsSubList[i].defaultVariantId,i)
                    }

            }
            else if (type == Constants.itemClick) {
                // Opens a new instance of this screen for the tapped product, which loads its own
                // details and lists.
                startActivity(Intent(this@ActProductDetails,ActProductDetails::class.java).putExtra(Constants.productId, featuredProductsSubList[i].id.toString()))
            }
        }
        _binding.rvFeaturedProduct.adapter = categoriesProductAdapter
    }

    /**
     * Sends a wishlist add or remove for one product. On success only the flag and the row at
     * position change, and no list reload takes place.
     */
    private fun callWishlist(type: String, id: Int?, itemType: String, position: Int) {
        Utils.showLoadingProgress(this)
        val wishlist = HashMap<String, String>()
        wishlist["user_id"] = SharePreference.getStringPref(this@ActProductDetails, "userid").toString()
        wishlist["product_id"] = id.toString()
        wishlist["wishlist_type"] = type
        wishlist["theme_id"] = getString(R.string.theme_id)

        lifecycleScope.launch {
            when (val response = ApiClient.getClient(this@ActProductDetails).setWishlist(wishlist)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val wishlistResponse = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {
                        if (type == "add") {
                            if (itemType == "CategoriesProduct") {
                                // position must still point at the same product when the reply
                                // arrives. A category click or onResume clears this list in the
                                // meantime.
                                featuredProductsSubList[position].inWhishlist = true
                                categoriesProductAdapter.notifyItemChanged(position)
                            }
                        } else {
                            if (itemType == "CategoriesProduct") {
                                featuredProductsSubList[position].inWhishlist = false
                                categoriesProductAdapter.notifyItemChanged(position)
                            }
                        }
                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, wishlistResponse?.message.toString())
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, wishlistResponse?.message.toString())
                        // The welcome screen is started, and finishAffinity then closes this
                        // screen and the activities below it in the task.
                        startActivity(Intent(this@ActProductDetails, ActWelCome::class.java))
                        finish()
                        finishAffinity()
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Builds the full-screen, non-cancelable rating dialog. Tapping a star records 1 to 5 in
     * rattingValue, and Rate Now posts the rating, title and note. Any exception during setup is
     * only printed.
     */
    private fun openFeedbackDialog() {
        try {
            val dialog = Dialog(this@ActProductDetails, R.style.AppCompatAlertDialogStyleBig)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window size and transparent background are set on the window before the content
            // view is attached.
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            val mView = LayoutInflater.from(this).inflate(R.layout.dlg_feedback, null, false)
            val btnCancel = mView.findViewById<AppCompatButton>(R.id.btnCancel)
            val btnRateNow = mView.findViewById<AppCompatButton>(R.id.btnRateNow)
            val ivStar1 = mView.findViewById<ImageView>(R.id.ivStar1)
            val ivStar2 = mView.findViewById<ImageView>(R.id.ivStar2)
            val ivStar3 = mView.findViewById<ImageView>(R.id.ivStar3)
            val ivStar4 = mView.findViewById<ImageView>(R.id.ivStar4)
            val ivStar5 = mView.findViewById<ImageView>(R.id.ivStar5)
            val title = mView.findViewById<EditText>(R.id.edTitle)
            val edNote = mView.findViewById<AppCompatEditText>(R.id.edNote)

            // All stars start untinted (white) each time the dialog opens.
            ivStar1.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)
            ivStar2.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)
            ivStar3.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)
            ivStar4.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)
            ivStar5.imageTintList = AppCompatResources.getColorStateList(this, R.color.white)


            // Each star tints itself and every lower star appcolor, and every higher star white.
            // Example: tapping the third star colours stars 1 to 3 and stores "3".
            ivStar1.setOnClickListener {
                ivStar1.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar2.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar3.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar4.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar5.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                rattingValue = "1"
            }

            ivStar2.setOnClickListener {
                ivStar1.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar2.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar3.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar4.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar5.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                rattingValue = "2"
            }

            ivStar3.setOnClickListener {
                ivStar1.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar2.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar3.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar4.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                ivStar5.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                rattingValue = "3"
            }

            ivStar4.setOnClickListener {
                ivStar1.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar2.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar3.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar4.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar5.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.white)
                rattingValue = "4"

            }

            ivStar5.setOnClickListener {
                ivStar1.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar2.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar3.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar4.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                ivStar5.imageTintList = AppCompatResources.getColorStateList(this@ActProductDetails, R.color.appcolor)
                rattingValue = "5"
            }


            btnRateNow.setOnClickListener {
                // The checks run in order: rating, then note, then title. Any missing value shows
                // the same alert and leaves the dialog open.
                if (rattingValue=="0") {
                    Utils.errorAlert(this,resources.getString(R.string.validation_alert))
                } else if (edNote.text?.isEmpty() == true) {
                    Utils.errorAlert(this,resources.getString(R.string.validation_alert))
                } else if (title.text?.isEmpty() == true) {
                    Utils.errorAlert(this,resources.getString(R.string.validation_alert))
                }
                else {
                    val ratting = HashMap<String, String>()
                    // The rating is posted for the product id from the starting Intent, with an
                    // empty string when the extra is absent.
                    ratting["id"] = intent.getStringExtra(Constants.productId) ?: ""
                    ratting["user_id"] = SharePreference.getStringPref(this, "userid").toString()
                    ratting["rating_no"] = rattingValue
                    ratting["title"] = title.text.toString()
                    ratting["description"] = edNote.text.toString()
                    ratting["theme_id"] = resources.getString(R.string.theme_id)
                    callProductRatting(ratting)
                    // The dialog closes as soon as the request starts. The result is reported by
                    // callProductRatting through an alert.
                    dialog.dismiss()
                }
            }
            btnCancel.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(mView)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a rating. On status 1 it reloads the product details, so the average rating and
     * is_review update and the feedback button hides for a product the user has already reviewed.
     */
    private fun callProductRatting(ratting: HashMap<String, String>) {
        Utils.showLoadingProgress(this@ActProductDetails)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(this@ActProductDetails).productRating(ratting)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val rattingResponse = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {
                        callProductDetailApi()
                        Utils.successAlert(this@ActProductDetails,rattingResponse?.message.toString())

                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, rattingResponse?.message.toString())
                    } else if (status == 9) {
                        // Unlike the status 0 branch, this alert reads the top-level message of
                        // the body, not the message of data.
                        Utils.errorAlert(this@ActProductDetails,response.body.message.toString())
                        openActivity(ActWelCome::class.java)
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Builds the variant picker. VariantAdapter reports the chosen values as a list, which is
     * joined into one SKU string and priced with the loading overlay shown.
     */
    private fun setupVariantAdapter(variantList: ArrayList<VariantItem>) {
        variantAdapter = VariantAdapter(variantList, this@ActProductDetails, variantName) { selectedVariantValue ->
                    val strVariation = selectedVariantValue.joinToString("-") { it.trim() }
                    callVariantApi(strVariation,true)
            }
        _binding.rvVariant.apply {
            layoutManager = LinearLayoutManager(this@ActProductDetails)
            adapter = variantAdapter
            isNestedScrollingEnabled = true
        }
    }

    /**
     * Requests prices and stock for the initial selection without the overlay. An empty variant
     * list sends no request, and the price from the detail response stays on screen.
     */
    private fun callFirstPositionVariantCheck(variantList: ArrayList<VariantItem>) {
        if (variantList.size == 0) return
        val selectedVariantList = ArrayList<String>()
        for (i in variantList.indices) {
            // Only the first variant group that has values contributes, because the loop breaks
            // after one add. A null value list is not skipped; it contributes an empty string.
            if (variantList[i].value?.size == 0) continue
            // setupDetailData runs before callProductDetailApi stores defaultVariantName. On the
            // first load variantName therefore still holds its earlier value, and after a rating
            // reload it holds the last selected variant.
            if (variantName.isNotEmpty()) {
                selectedVariantList.add(variantName.trim())
            } else {
                // With no variant name, the group's first value is used. Example: groups Size []
                // and Color ["Red", "Blue"] produce the SKU "Red".
                selectedVariantList.add(variantList[i].value?.get(0)?.trim() ?: "")
            }
            break
        }
        val strVariation = selectedVariantList.joinToString("-") { it.trim() }
        // fromClick false skips showing the overlay, but the reply handler still dismisses it.
        callVariantApi(strVariation,false)

    }

    ///Clicks
    private fun initClickListeners() {
        // The back arrow closes only this screen. The cart icon opens the cart on top of it.
        _binding.ivBack.setOnClickListener { finish()}
        _binding.clcart.setOnClickListener { openActivity(ActShoppingCart::class.java) }
        _binding.btnAddtoCard.setOnClickListener { view ->
            Log.e("Stock",productStock)
            // Stock "0" turns the button into a restock request. A logged-in user sends
            // notifyUser, and a guest is sent to sign in with the task cleared.
            if (productStock=="0") {
                if (Utils.isLogin(this)) {
                    val notifyUser = java.util.HashMap<String, String>()
                    notifyUser["user_id"] = SharePreference.getStringPref(this, "userid").toString()
                    notifyUser["product_id"] = product_id
                    notifyUser["theme_id"] = resources.getString(R.string.theme_id)
                    notifyUser(notifyUser)
                }else{
                    val intent = Intent(this, ActWelCome::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
            else{
                if (Utils.isLogin(this)) {
                    val addtocart = HashMap<String, String>()
                    addtocart["user_id"] = SharePreference.getStringPref(this, "userid").toString()
                    addtocart["product_id"] = product_id
                    addtocart["variant_id"] = variant_id
                    addtocart["qty"] = "1"
                    addtocart["theme_id"] = resources.getString(R.string.theme_id)
                    // toInt throws NumberFormatException if product_id or variant_id is not
                    // numeric text. They become numeric once callProductDetailApi has stored the
                    // ids. Position 0 is passed because this is the screen's own product.
                    addtocartApi(addtocart,product_id.toInt(),variant_id.toInt(),0)

                } else {
                    // A guest adds this screen's product. FromrelatedItem false makes cartData use
                    // the selected variant and prices held in fields.
                    guestUserAddToCart(categoriesproductLists,product_id.toInt(),false,variant_id)
                }
            }
        }
    }

    /**
     * position indexes the guest cart list stored in preferences. The logged-in branch instead
     * increases the quantity for id and variantId, this screen's product_id and variant_id unless
     * a related item's are passed.
     */
    private fun dlgAlreadyCart(position:Int, id: String = product_id, variantId: String = variant_id) {
        // The dialog asks whether to add one more. Yes raises the quantity by one, on the server
        // or in the guest list.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        builder.setMessage(R.string.product_already_again)
        builder.setPositiveButton(getString(R.string.yes)) { dialog, which ->
            dialog.dismiss()
            val cartqty = HashMap<String, String>()
            if (Utils.isLogin(this)) {
                cartqty["product_id"] = id
                cartqty["user_id"] = SharePreference.getStringPref(this, "userid").toString()
                cartqty["variant_id"] = variantId
                cartqty["quantity_type"] = "increase"
                cartqty["theme_id"] = resources.getString(R.string.theme_id)
                // The server request raises the quantity by one for the product and variant passed
                // in. The new cart count is stored by cartQtyApi.
                cartQtyApi(cartqty, "increase")
            } else {
                // The guest branch decodes the stored list again rather than reusing a caller's
                // copy, so it always edits the saved state. The !! operators throw if the list or
                // that entry's qty is missing.
                val cartListData: String? = SharePreference.getStringPref(this, SharePreference.GuestCartList)
                val type = object : TypeToken<ArrayList<ProductListItem?>?>() {}.type
                var cartList: ArrayList<ProductListItem>? = Gson().fromJson(cartListData, type)
                var count: Int = cartList!![position].qty!!
                Log.e("Count",count.toString())
                // Example: an entry with qty 2 becomes 3 and the list is saved back. The cart
                // count is unchanged, because it counts entries, not units.
                cartList[position].qty = count + 1
                manageOfflineData(cartList)
            }
        }
        builder.setNegativeButton(getString(R.string.no)) { dialog, whichButton ->
            dialog.dismiss()
            builder.setCancelable(true)
        }
        val alertDialog = builder.create()
        // The dialog cannot be closed by back or by an outside tap; the user must answer Yes or
        // No.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Sends a quantity change and stores the returned count in cartCount before the status is
     * checked. The badge is redrawn from that value on the next onResume.
     */
    private fun cartQtyApi(cartqty: HashMap<String, String>, type: String) {
        Utils.showLoadingProgress(this)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(this@ActProductDetails).cartQty(cartqty)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val cartQtyResponse = response.body.data
                    SharePreference.setStringPref(this@ActProductDetails, SharePreference.cartCount, response.body.count.toString())
                    val status: Int? = response.body.status
                    if (status == 1) {
                        Utils.dismissLoadingProgress()
                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, cartQtyResponse?.message.toString())
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, cartQtyResponse?.message.toString())
                        openActivity(ActWelCome::class.java)
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Saves the guest list as JSON and sets the cart count to the number of entries. Example: two
     * entries with qty 3 and 1 give a count of "2".
     */
    private fun manageOfflineData(cartItemList: ArrayList<ProductListItem>) {
        SharePreference.setStringPref(this, SharePreference.GuestCartList, Gson().toJson(cartItemList))
        SharePreference.setStringPref(this, SharePreference.cartCount, cartItemList.size.toString())
    }

    /**
     * Shows the add-to-cart confirmation. Check out opens the cart without closing this dialog,
     * while Continue shopping and Cancel just close it.
     */
    private fun dlgConfirm(message: String?) {
        val productDialogBinding = DlgConfirmBinding.inflate(layoutInflater)
        val dlg = Dialog(this)
        dlg.setContentView(productDialogBinding.root)
        productDialogBinding.tvProductDesc.text = message
        productDialogBinding.tvCheckOut.setOnClickListener {
            openActivity(ActShoppingCart::class.java)
        }
        productDialogBinding.tvContinueShopping.setOnClickListener {
            dlg.dismiss()
        }
        productDialogBinding.tvCancel.setOnClickListener {
            dlg.dismiss()
        }
        dlg.show()
    }

    /**
     * Adds one entry to the guest cart in preferences, or asks to raise the quantity when the same
     * product and variant are already there.
     */
    private fun guestUserAddToCart(data: FeaturedProductsSub, id: Int?,FromrelatedItem:Boolean,variantId:String) {
        Log.e("Position",id.toString())

        val cartData= cartData(data,FromrelatedItem)
        Log.e("cartData2",Gson().toJson(cartData))
        val cartListData: String? = SharePreference.getStringPref(this, SharePreference.GuestCartList)
        val type = object : TypeToken<ArrayList<ProductListItem?>?>() {}.type
        // Gson returns null for a missing stored string, and that null selects the first-entry
        // branch below.
        var cartList: ArrayList<ProductListItem>? = Gson().fromJson(cartListData, type)
        Log.e("cartListBefore2",Gson().toJson(cartList))
        if (cartList == null) {
            dlgConfirm(cartData.name+" 2131886191")
            // The first guest entry starts a new list. The list, the count and the badge are all
            // set to one entry.
            val cartDataList= ArrayList<ProductListItem>()
            cartDataList.add(cartData)
            SharePreference.setStringPref(this, SharePreference.GuestCartList, Gson().toJson(cartDataList))
            SharePreference.setStringPref(this, SharePreference.cartCount, cartDataList.size.toString())
            _binding.tvCount.text = cartDataList.size.toString()
        } else {
            // isProductAlreadyAdded and the loop below both match product and variant, so
            // dlgAlreadyCart opens once, for the stored entry of this variant.
            if (isProductAlreadyAdded(cartList,id.toString(),variantId)) {
                for ( i in 0 until cartList.size) {
                    // productId?.toInt() throws NumberFormatException if a stored product id is
                    // not numeric text.
                    if (cartList[i].productId?.toInt()==id && cartList[i].variantId==variantId) {
                        Log.e("SelectId",cartList[i].toString())
                        dlgAlreadyCart(i)
                    }
                }
            } else {
                // A new product or variant is appended, and the count and the badge are set to the
                // new number of entries.
                dlgConfirm(cartData.name+" add successfully.")
                cartList.add(cartData)
                SharePreference.setStringPref(this, SharePreference.GuestCartList, Gson().toJson(cartList))
                SharePreference.setStringPref(this, SharePreference.cartCount, cartList.size.toString())
                _binding.tvCount.text = cartList.size.toString()
            }
        }
    }

    /**
     * Returns true only when exactly one stored entry matches both the product id and the variant
     * id. Zero matches, or two or more, return false.
     */
    private fun isProductAlreadyAdded(cartList: ArrayList<ProductListItem>, id: String,variantId: String): Boolean {
        return cartList.filter { it.productId == id && it.variantId==variantId }.size == 1
    }

    /**
     * Builds a guest cart entry with quantity 1. A related item (true) takes the list item's
     * image, default variant, prices, id and name; otherwise the entry comes from productInfo and
     * the selected variant's fields.
     */
    private fun cartData(data: FeaturedProductsSub,FromrelatedItem:Boolean): ProductListItem {
        return if(FromrelatedItem){
            ProductListItem(
                data.coverImagePath.toString(),
                data.defaultVariantId.toString(),
                data.finalPrice.toString(),
                data.discountPrice.toString(),
                data.id.toString(),
                1,
                data.name.toString(),
                "",
                "",
                "",
                data.originalPrice.toString()
            )

        }else {
            ProductListItem(
                productInfo.coverImagePath.toString(),
                variant_id,
                finalPrice,
                disCountPrice,
                productInfo.id.toString(),
                1,
                productInfo.name.toString(),
                "",
                "",
                variantName,
                originalPrice
            )
        }
    }

    /**
     * Sends a logged-in add-to-cart request. id, defaultVariantId and i are used only if the
     * server answers status 0 without the out-of-stock flag.
     */
    private fun addtocartApi(addtocart: HashMap<String, String>,id: Int?,defaultVariantId: Int?,i: Int?) {
        Utils.showLoadingProgress(this)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(this@ActProductDetails).addtocart(addtocart)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val cartData = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {
                         // Success shows the confirmation dialog, then stores the returned count
                         // in preferences and shows it in the badge.
                         dlgConfirm(response.body.data?.message)
                            SharePreference.setStringPref(this@ActProductDetails, SharePreference.cartCount, cartData?.count.toString())
                            setCount(cartData?.count)
                    } else if (status == 0) {
                        // Status 0 has two meanings. isOutOFStock == 1 shows the server message;
                        // anything else is treated as "already in cart" and opens dlgAlreadyCart
                        // at position i for the product and variant that were added.
                        if (response.body.isOutOFStock == 1) {
                            Utils.errorAlert(this@ActProductDetails, response.body.data?.message.toString())
                        } else {
                            // i!! throws if the position is null. Both callers in this class pass
                            // a value: the row index, or 0 for the main product.
                            dlgAlreadyCart(i!!, id.toString(), defaultVariantId.toString())
                        }
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, cartData?.message.toString())
                        openActivity(ActWelCome::class.java)
                        // finish followed by finishAffinity closes this screen and the activities
                        // below it in the task after the welcome screen starts.
                        finish()
                        finishAffinity()
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun setCount(count: Int?) {
        // A null count shows the text null, because Kotlin's toString on a null Int? returns
        // "null".
        _binding.tvCount.text = count.toString()
    }

    /**
     * Asks the server to notify the user when the product is back in stock. A status 1 reply shows
     * nothing and leaves the button unchanged.
     */
    private fun notifyUser(notifyUser: HashMap<String, String>) {
        Utils.showLoadingProgress(this@ActProductDetails)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(this@ActProductDetails).notifyUser(notifyUser)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val addtocart = response.body.data
                    val status: Int? = response.body.status
                    if (status == 1) {

                    } else if (status == 0) {
                        Utils.errorAlert(this@ActProductDetails, addtocart?.message.toString())
                    } else if (status == 9) {
                        Utils.errorAlert(this@ActProductDetails, addtocart?.message.toString())
                        openActivity(ActWelCome::class.java)
                        finish()
                        finishAffinity()
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Fills the detail views from one response, builds the variant picker and sends its first SKU
     * request, then sets up the images, reviews and extra descriptions.
     */
    private fun setupDetailData(data: ProductDetailData) {
        _binding.tvProductName.text = data.productInfo?.name
        _binding.tvProductDesc.text = data.productInfo?.description.toString()
        // The product price shows the final price, and the discount field shows the original
        // price. callVariantApi later replaces both with the selected variant's values.
        _binding.tvProductPrice.text = Utils.getPrice(data.productInfo?.finalPrice.toString())
        _binding.tvDiscountPrice.text = Utils.getPrice(data.productInfo?.originalPrice.toString())

        _binding.ivratting.setRating(data.productInfo?.averageRating?.toFloat() ?: 0F)
        // The average is shown as a float. Example: a rating of 4 shows as 4.0, and a missing
        // rating shows the text null.
        _binding.tvRatting.text = data.productInfo?.averageRating?.toFloat().toString()

        ///Variant Adapter Setup
        val variantList = ArrayList<VariantItem>()
        data.variant?.let { variantList.addAll(it) }
        setupVariantAdapter(variantList)
        Log.e("gson",Gson().toJson(variantList))
        // The picker is built before the first SKU request, so the adapter exists when that price
        // reply arrives.
        callFirstPositionVariantCheck(variantList)

        ///ViewPager Setup
        val imageList = ArrayList<ProductImageItem>()
        data.productImage?.let { imageList.addAll(it) }
        // With no images, the pager is hidden and the indicator is not rebuilt.
        if(imageList.size==0){
            _binding.viewPager.hide()
            _binding.vieww.show()
        }else {
            _binding.viewPager.show()
            _binding.vieww.hide()
            adapterSetup(imageList)
            // After the pager is filled, the first dot is marked to match page 0.
            setCurrentIndicator(0)
        }

        ///Rating Adapter Setup
        _binding.ivratting.setRating(data.productInfo?.averageRating?.toFloat() ?: 0F)
        // Only an empty list hides the reviews. A null list takes the else branch, which shows the
        // heading with no adapter.
        if (data.productReview?.isEmpty() == true){
            _binding.rvReview.hide()
            _binding.tvTestimonials.hide()
        }else{
            _binding.tvTestimonials.show()
            _binding.rvReview.show()
            _binding.rvReview.apply {
                layoutManager = GridLayoutManager(this@ActProductDetails,1, LinearLayoutManager.HORIZONTAL,false)
                adapter =  data.productReview?.let {
                    RattingAdapter(this@ActProductDetails,
                        it) { _, _ -> }
                }
            }
        }

        ///Description Adapter Setup
        // drop entries without a description before showing the list
        data.productInfo?.otherDescriptionArray?.removeAll { it.description.isNullOrEmpty() }

        // As with reviews, a null description list takes the else branch and shows an empty list.
        if (data.productInfo?.otherDescriptionArray?.isEmpty() == true){
            _binding.rvDescription.hide()
        }else {
            _binding.rvDescription.show()
            _binding.rvDescription.apply {
                layoutManager = LinearLayoutManager(this@ActProductDetails)
                adapter = data.productInfo?.otherDescriptionArray?.let { DescriptionAdapter(it) }
            }
        }
    }

    /**
     * Prices the variant whose SKU is passed for the product in the starting Intent. On status 1
     * it replaces the price views and the variant fields that the cart actions read.
     */
    fun callVariantApi(variant_sku: String, fromClick: Boolean) {

        // Only a user selection shows the overlay. The initial request from
        // callFirstPositionVariantCheck runs silently.
        if (fromClick){
            Utils.showLoadingProgress(this)
        }

        val productDetailRequest = HashMap<String, String>()
        productDetailRequest["product_id"] = intent.getStringExtra(Constants.productId) ?: ""
        productDetailRequest["variant_sku"] = variant_sku
        productDetailRequest["theme_id"] = resources.getString(R.string.theme_id)

        lifecycleScope.launch {
            when (val response =
                ApiClient.getClient(this@ActProductDetails).variantStock(productDetailRequest)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    // A Success reply with any status other than 1 changes nothing and shows no
                    // alert.
                    if (status == 1) {
                        val data = response.body.data
                        _binding.tvProductPrice.text = Utils.getPrice(data?.finalPrice.toString())
                        // The currency label is set only here, from the cached currency_name
                        // preference.
                        _binding.tvCurrency.text = SharePreference.getStringPref(this@ActProductDetails,SharePreference.currency_name).toString()
                        _binding.tvDiscountPrice.text =Utils.getPrice( data?.originalPrice.toString())
                        // These fields feed the cart button, cartData and dlgAlreadyCart's
                        // defaults, so they always describe the last priced variant.
                        variant_id = data?.id.toString()
                        disCountPrice=data?.discountPrice.toString()
                        originalPrice=data?.originalPrice.toString()
                        finalPrice=data?.finalPrice.toString()
                        variantName=data?.variant.toString()
                        productStock=data?.stock.toString()

                        // Stock 0 matches the "0" text that the cart button checks, because
                        // productStock stores stock through toString.
                        if (data?.stock==0) {
                            _binding.btnAddtoCard.text = getString(R.string.notify_me)
                            _binding.tvOutStock.show()
                        }else{
                            _binding.tvOutStock.hide()
                            _binding.btnAddtoCard.text = getString(R.string.add_to_cart)
                        }
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Loads the product for the Intent's id, using the guest endpoint when the stored token is
     * empty. On status 1 it fills the screen and the selection fields.
     */
    private fun callProductDetailApi() {
        Utils.showLoadingProgress(this)
        val productDetailRequest = HashMap<String, String>()
        productDetailRequest["id"] = intent.getStringExtra(Constants.productId) ?: ""
        productDetailRequest["theme_id"] = resources.getString(R.string.theme_id)
        lifecycleScope.launch {
            val response = if (SharePreference.getStringPref(this@ActProductDetails, SharePreference.token)?.isEmpty() == true) {
                ApiClient.getClient(this@ActProductDetails).productDetailGuest(productDetailRequest)
            } else {
                ApiClient.getClient(this@ActProductDetails).productDetail(productDetailRequest)
            }

            when (response) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 1) {
                        // setupDetailData runs first and already launches the variant request. The
                        // fields below are assigned after it, and the variant reply, handled in a
                        // later coroutine step, can then overwrite them.
                        response.body.data?.let { setupDetailData(it) }
                        // The !! throws a NullPointerException if a status 1 reply has no
                        // productInfo, after setupDetailData has already run.
                        productInfo= response.body.data?.productInfo!!
                        product_id=response.body.data?.productInfo?.id.toString()
                        variant_id=response.body.data?.productInfo?.defaultVariantId.toString()
                        variantName=response.body.data?.productInfo?.defaultVariantName.toString()
                        disCountPrice=response.body.data?.productInfo?.discountPrice.toString()
                        originalPrice=response.body.data?.productInfo?.originalPrice.toString()
                        finalPrice=response.body.data?.productInfo?.finalPrice.toString()
                        _binding.tvReturn.text=response.body.data?.productInfo?.retuen_text.toString()

                        // The feedback button is offered only to a logged-in user whose is_review
                        // is 0. After a successful rating, the reload hides it.
                        if (response.body.data?.productInfo?.is_review==0 &&  Utils.isLogin(this@ActProductDetails)){
                            _binding.btnFeedback.show()
                        }else{
                            _binding.btnFeedback.hide()
                        }
                        productStock=response.body.data?.productInfo?.productStock.toString()
                        // The product-level stock sets the button and the out-of-stock label until
                        // a variant reply replaces them.
                        if (response.body.data?.productInfo?.productStock==0) {
                            _binding.btnAddtoCard.text = getString(R.string.notify_me)
                            _binding.tvOutStock.show()
                        }else{
                            _binding.tvOutStock.hide()
                            _binding.btnAddtoCard.text = getString(R.string.add_to_cart)
                        }
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status: Int? = response.body.status
                    if (status == 9) {
                        Utils.setInvalidToekn(this@ActProductDetails)
                    } else {
                        Utils.errorAlert(this@ActProductDetails, response.body.message.toString())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(this@ActProductDetails, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Attaches the image adapter, keeps the indicator dots in step with the selected page, then
     * builds one dot per page.
     */
    private fun adapterSetup(imageList: ArrayList<ProductImageItem>) {
        adapter = ViewPagerAdapter(imageList,this@ActProductDetails)
        _binding.viewPager.adapter = adapter
        _binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    setCurrentIndicator(position)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        // Runs after the adapter is assigned, because setupIndicator sizes itself from the
        // adapter's count.
        setupIndicator()
    }

    private fun setupIndicator() {
        // Old dots are removed first, so reloading the details does not stack a second set.
        _binding.indicatorContainer.removeAllViews()
        val indicators = arrayOfNulls<ImageView>(adapter.count)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so each dot gets 8 px on the left and on the right regardless
        // of screen density.
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in indicators.indices) {
            // Each dot starts with the default drawable. setCurrentIndicator then marks the
            // selected one.
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.let {
                it.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_indicator_default))
                it.layoutParams = layoutParams
            }
            _binding.indicatorContainer.addView(indicators[i])
        }
    }

    /**
     * Marks the dot at index as selected and resets every other dot. Example: 3 dots and index 1
     * select the second dot only; an index outside the range leaves all dots unselected.
     */
    private fun setCurrentIndicator(index: Int) {
        val childCount: Int = _binding.indicatorContainer.childCount
        for (i in 0 until childCount) {
            val imageview = _binding.indicatorContainer.getChildAt(i) as ImageView
            if (i == index) {
                imageview.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_indicator_selected))
            } else {
                imageview.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_indicator_default))
            }
        }
    }
}

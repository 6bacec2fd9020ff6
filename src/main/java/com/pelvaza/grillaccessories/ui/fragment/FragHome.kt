/*
 * Builds the home screen from several server requests, each launched in lifecycleScope and handled
 * in a similar way: status 1 fills views or lists, 0 shows the server message, and for most calls
 * 9 leads to ActWelCome or Utils.setInvalidToekn. onResume starts the currency request and fills
 * the header. It then resets, clears and rebinds each list before asking for its first page.
 * Bestsellers and the category strip load further pages on scroll, and the first category page
 * picks the category whose products fill the featured list. Signed-in cart clicks go to the
 * server, while guests keep a JSON cart list in SharePreference.
 */
package com.pelvaza.grillaccessories.ui.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.adapter.AllCategoryAdapter
import com.pelvaza.grillaccessories.adapter.BestsellerAdapter
import com.pelvaza.grillaccessories.adapter.CategoriesAdapter
import com.pelvaza.grillaccessories.adapter.FeaturedAdapter
import com.pelvaza.grillaccessories.adapter.RandomReviewAdapter
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.base.BaseFragment
import com.pelvaza.grillaccessories.databinding.DlgConfirmBinding
import com.pelvaza.grillaccessories.databinding.FragHomeBinding
import com.pelvaza.grillaccessories.model.FeaturedProductsSub
import com.pelvaza.grillaccessories.model.HomeCategoriesItem
import com.pelvaza.grillaccessories.model.ProductListItem
import com.pelvaza.grillaccessories.model.ProductReview
import com.pelvaza.grillaccessories.remote.NetworkResponse
import com.pelvaza.grillaccessories.ui.activity.ActCategoryProduct
import com.pelvaza.grillaccessories.ui.activity.ActProductDetails
import com.pelvaza.grillaccessories.ui.activity.ActShoppingCart
import com.pelvaza.grillaccessories.ui.authentication.ActWelCome
import com.pelvaza.grillaccessories.ui.option.ActMenu
import com.pelvaza.grillaccessories.ui.option.ActSearch
import com.pelvaza.grillaccessories.utils.Constants
import com.pelvaza.grillaccessories.utils.ExtensionFunctions.hide
import com.pelvaza.grillaccessories.utils.ExtensionFunctions.show
import com.pelvaza.grillaccessories.utils.SharePreference
import com.pelvaza.grillaccessories.utils.Utils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Keeps five lists that adapters are built over. The lists are val fields, so they are cleared and
 * appended in place and never replaced, and each adapter keeps seeing the same object. Four of the
 * lists have their own page number, last page, total and loading fields. lifecycleScope runs the
 * launched blocks on the main thread, so request callbacks and click handlers all touch these
 * fields from one thread.
 */
class FragHome : BaseFragment<FragHomeBinding>() {

    /**
     * Assigned only in getBinding. Every other method reads views through it, so none of them may
     * run before getBinding has.
     */
    private lateinit var _binding: FragHomeBinding

    // Adapter
    private lateinit var categoriesProductAdapter: FeaturedAdapter
    /**
     * Built in bestsellerAdapter over bestsellersList. callBestseller and callWishlist both notify
     * it, so it has to be built before either response arrives.
     */
    private lateinit var bestSellersAdapter: BestsellerAdapter
    /**
     * Built over homeCategoriesLists for rvAllCategories, the horizontal strip whose clicks choose
     * which category's products are loaded.
     */
    private lateinit var allCategoriesAdapter: CategoriesAdapter
    /**
     * Built over homeCategoriesList for the vertical rvCategories grid. Its clicks open
     * ActCategoryProduct instead of reloading anything on this screen.
     */
    private lateinit var HomeCategoriesAdapter: AllCategoryAdapter
    private lateinit var reviewadapter: RandomReviewAdapter

    // Layout Manager
    private lateinit var manager: GridLayoutManager
    /**
     * The bestseller scroll listener is given this same instance in init, and bestsellerAdapter
     * assigns it to rvProduct.
     */
    private lateinit var managerBestsellers: GridLayoutManager
    /**
     * Declared as LinearLayoutManager but holds a horizontal GridLayoutManager with a span of 1,
     * assigned to rvFeaturedProduct.
     */
    private lateinit var managerAllCategories: LinearLayoutManager
    /**
     * The only vertical manager, with a span of 1, used for rvCategories.
     */
    private lateinit var homecategoriesmanager: GridLayoutManager

    /**
     * maincategory_id is sent with every category product request. It and subID are set on a click
     * and to the first category when the first category page arrives.
     */
    var maincategory_id = ""
    /**
     * Only maincategory_id goes into the request map built by callCategorysProduct, and subID is
     * kept alongside it.
     */
    var subID = ""



    // Best Sellers
    internal var isLoadingBestSeller = false
    /**
     * Turns true once the server's current page reaches its last page, and onResume resets it to
     * false. The listener reads it through isLastPage().
     */
    internal var isLastPageBestSeller = false
    /**
     * Starts at 1 and is raised by loadMoreItems before the request. It is then overwritten with
     * the page number the server reports.
     */
    private var currentPageBestSeller = 1
    /**
     * Holds lastPage from the most recent non-empty bestseller page, and stays 0 until one
     * arrives.
     */
    private var total_pagesBestSeller = 0
    /**
     * Pages are appended in the order they arrive, and onResume clears the list. The adapter and
     * the wishlist handler both index it by adapter position.
     */
    private val bestsellersList = arrayListOf<FeaturedProductsSub>()

    // Review
    private val rattingLists = ArrayList<ProductReview>()

    // Home Categories
    internal var isLoadingCategories = false
    /**
     * Paging fields for the vertical home categories grid. They are kept apart from the strip's
     * fields below, although both lists come from setHomeCategorys.
     */
    internal var isLastPageCategories = false
    private var currentPageCategories = 1
    private var total_pagesCategories = 0
    /**
     * Filled by callHomeCategories and shown in rvCategories.
     */
    private val homeCategoriesList = arrayListOf<HomeCategoriesItem>()

    // Categories
    internal var isLoadingCategorirs = false
    /**
     * Paging fields for rvAllCategories, driven by paginationCategories and updated by
     * callCategories.
     */
    internal var isLastPageCategorirs = false
    private var currentPageCategorirs = 1
    private var total_pagesCategorirs = 0
    /**
     * Filled by callCategories. When page 1 arrives, its first entry becomes the selected
     * category.
     */
    private val homeCategoriesLists = arrayListOf<HomeCategoriesItem>()

    // Categories Products
    internal var isLoading = false
    /**
     * Paging fields for the products of the selected category. A strip click and the arrival of
     * the first category page both reset them to page 1.
     */
    internal var isLastPage = false
    private var currentPage = 1
    private var total_pages = 0
    /**
     * Holds the products of the selected category. It is cleared before each callCategorysProduct
     * that starts a new category.
     */
    private val featuredProductsSubList = arrayListOf<FeaturedProductsSub>()

    //CartCount
    var countItem     = ""
    var count         = 1
    /**
     * Passed under the Searched extra when clSearch or edSearch opens ActSearch.
     */
    var searched      = ""
    /**
     * Inflates a new binding on each call and stores it in _binding before returning it, so the
     * returned binding and _binding are the same object.
     */
    override fun getBinding(): FragHomeBinding {
        _binding = FragHomeBinding.inflate(layoutInflater)
        return _binding
    }
    /**
     * Delegates to init.
     */
    override fun initView(view: View) {
        init()
    }

    /**
     * Wires the header clicks, creates the layout managers, attaches both scroll listeners and
     * seeds the stored cart count. It sends no request, since onResume sends them all.
     */
    private fun init() {
        /*ClickListner*/
        _binding.tvBrabecue.setOnClickListener {
            // The header title opens search without the Searched extra, unlike the two search
            // views below.
            openActivity(ActSearch::class.java)
        }
        _binding.clSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), ActSearch::class.java).putExtra("Searched", searched))
        }
        _binding.edSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), ActSearch::class.java).putExtra("Searched", searched))
        }
        /*Layout Manager*/
        managerBestsellers = GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false)
        manager = GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false)
        managerAllCategories = GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false)
        homecategoriesmanager = GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false)

        _binding.ivMenu.setOnClickListener {
            openActivity(ActMenu::class.java)
        }
        _binding.ivCart.setOnClickListener {
            openActivity(ActShoppingCart::class.java)
        }

        // The listeners are added only here. onResume rebuilds the adapters but never adds a
        // listener again, so each list keeps the one listener from init.
        paginationBestSeller()
        paginationCategories()

        // A missing or empty cart count is stored as "0", so later reads of cartCount find number
        // text.
        val cartCount = SharePreference.getStringPref(requireActivity(), SharePreference.cartCount)
        if (cartCount.isNullOrEmpty()) {
            SharePreference.setStringPref(requireActivity(),SharePreference.cartCount,"0")
        }
    }

    /**
     * Fetches the currency symbol and name and stores them in SharePreference, without changing
     * anything on screen. The function returns as soon as the coroutine is launched, before the
     * response arrives.
     */
    private fun callCurrencyApi() {
        Utils.showLoadingProgress(requireActivity())
        val currencyMap = HashMap<String,String>()
        currencyMap["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).setcurrency(currencyMap)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val currencyResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            // Both values go through string templates, so a null field is stored
                            // as the text null.
                            SharePreference.setStringPref(requireActivity(), SharePreference.currency, "${currencyResponse?.currency}")
                            SharePreference.setStringPref(requireActivity(), SharePreference.currency_name, "${currencyResponse?.currency_name}")
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${currencyResponse?.message}")
                        }

                        // Status 9 opens ActWelCome, then finishes this activity and, through
                        // finishAffinity, those below it in the task with the same affinity.
                        9 -> {
                            openActivity(ActWelCome::class.java)
                            requireActivity().finish()
                            requireActivity().finishAffinity()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    // An ApiError carries a body with its own status: 9 goes to
                    // Utils.setInvalidToekn and any other value shows its message. Every request
                    // in this class handles ApiError the same way.
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Fills the header, category title, newsletter, products and testimonials texts from the
     * themJson part of the landing page response, and loads two background images with Glide.
     */
    private fun callHeaderContentApi() {
        Utils.showLoadingProgress(requireActivity())
        val theme =  HashMap<String, String>()
        theme["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).setLandingPage(theme)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val headerContenResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        // Each image URL is BASE_URL followed by the returned path, so a null path
                        // puts the text null into the URL. Any missing themJson section sets the
                        // matching TextView texts to null.
                        1 -> {
                            //HomePageHeader
                            Glide.with(requireActivity()).load("${ApiClient.ImageURL.BASE_URL}${headerContenResponse?.themJson?.homepageHeader?.homepageHeaderBgImg}").into(_binding.ivBgHome)
                            _binding.tvBrabecue.text = headerContenResponse?.themJson?.homepageHeader?.homepageHeaderTitleText
                            _binding.tvDesc.text = headerContenResponse?.themJson?.homepageHeader?.homepageHeaderSubText

                            //HomePageHeader Category
                            _binding.tvGrilll.text = headerContenResponse?.themJson?.homepageCategory?.homepageCategoryTitleText

                            //HomePageNewsletter
                            Glide.with(requireActivity()).load("${ApiClient.ImageURL.BASE_URL}${headerContenResponse?.themJson?.homepageNewsletter?.homepageNewsletterBgImg}").into(_binding.ivSubscribe)
                            _binding.tvSubscribe.text = headerContenResponse?.themJson?.homepageNewsletter?.homepageNewsletterTitleText
                            _binding.tvDescSuc.text = headerContenResponse?.themJson?.homepageNewsletter?.homepageNewsletterSubText
                            _binding.tvEmail.text = headerContenResponse?.themJson?.homepageNewsletter?.homepageNewsletterDescription

                            //HomePageProducts
                            _binding.tvBrabecuee.text = headerContenResponse?.themJson?.homepageProducts?.homepageProductsLabel
                            _binding.tvBrabecuess.text = headerContenResponse?.themJson?.homepageProducts?.homepageProductsTitleText
                            _binding.tvDescGrill.text = headerContenResponse?.themJson?.homepageProducts?.homepageProductsSubText

                            //HomePageTestimonial
                            _binding.tvTestimonials.text = headerContenResponse?.themJson?.homepageTestimonial?.homepageTestimonialTitleText
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${headerContenResponse?.message}")
                        }

                        // Unlike the currency call, status 9 here shows the message first, then
                        // opens ActWelCome and finishes.
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${headerContenResponse?.message}")
                            startActivity(Intent(requireActivity(), ActWelCome::class.java))
                            requireActivity().finish()
                            requireActivity().finishAffinity()

                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /* Bestseller pagination */
    private fun paginationBestSeller() {
        // loadMoreItems marks the list as loading and moves to the next page before requesting it.
        // The three getters expose the fields that callBestseller updates when the page arrives.
        _binding.rvProduct.addOnScrollListener(object : BestSellerPaginationListener(managerBestsellers) {
            override fun loadMoreItems() {
                isLoadingBestSeller = true
                currentPageBestSeller += 1
                callBestseller()
            }

            override fun getTotalPageCount(): Int {
                return total_pagesBestSeller
            }

            override fun isLastPage(): Boolean {
                return isLastPageBestSeller
            }

            override fun isLoading(): Boolean {
                return isLoadingBestSeller
            }
        })
    }
    /*BestSellers*/
    private fun callBestseller() {
        // Requests page currentPageBestSeller and appends its items to bestsellersList. Only a
        // non-empty page updates the page fields and clears isLoadingBestSeller, while an empty
        // page hides rvProduct. Example: page 1 reports lastPage 3. Scrolling then asks for page 2
        // and page 3, and when page 3 arrives, isLastPageBestSeller turns true.
        Utils.showLoadingProgress(requireActivity())
        val bestseller = HashMap<String, String>()
        bestseller["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            // A stored token that is empty picks the guest endpoint. A null token makes the ?.
            // call yield null, which is not equal to true, so it takes the signed-in endpoint.
            val response = if (SharePreference.getStringPref(requireActivity(), SharePreference.token)?.isEmpty() == true) {
// User is a guest
                ApiClient.getClient(requireActivity()).setBestSellerGuest("$currentPageBestSeller", bestseller)
            } else {
// User is not a guest
                ApiClient.getClient(requireActivity()).setBestSeller("$currentPageBestSeller", bestseller)
            }

            when (response) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val bestsellerResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            // A missing data list counts as size 0 through the elvis default, so
                            // it takes the hide branch.
                            if ((response.body.data?.data?.size ?: 0) > 0) {
                                // Only signed-in users take the cart count from this response.
                                // Guests keep the count written from their stored cart.
                                if (Utils.isLogin(requireActivity())) {
                                    SharePreference.setStringPref(requireActivity(), SharePreference.cartCount, "${response.body.count}")
                                    _binding.tvCount.text = "${response.body.count}"
                                }
                                _binding.rvProduct.show()
                                // Every non-empty success must carry currentPage and lastPage, or
                                // the !! throws.
                                currentPageBestSeller = bestsellerResponse?.currentPage!!
                                total_pagesBestSeller = bestsellerResponse.lastPage!!
                                bestsellerResponse.data?.let { bestsellersList.addAll(it) }
                                // The >= test also ends paging when the server reports a page
                                // beyond lastPage.
                                if (currentPageBestSeller >= total_pagesBestSeller) {
                                    isLastPageBestSeller = true
                                }
                                isLoadingBestSeller = false
                            } else {
                                _binding.rvProduct.hide()
                            }
                            // Runs for empty pages too, after rvProduct is hidden.
                            bestSellersAdapter.notifyDataSetChanged()
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${bestsellerResponse?.message}")
                        }

                        9 -> {
                            // The message is read from the first returned item rather than from
                            // the response itself.
                            Utils.errorAlert(requireActivity(), "${bestsellerResponse?.data?.get(0)?.message}")
                            Utils.setInvalidToekn(requireActivity())
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    } else {
                        Utils.setInvalidToekn(requireActivity())
                    }
                }

                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), getString(R.string.something_went_wrong))
                }
            }
        }
    }
    /**
     * Assigns the bestseller manager and builds the adapter over the passed list. Each click
     * callback gives a position in that list and a click type from Constants.
     */
    private fun bestsellerAdapter(bestsellersList: ArrayList<FeaturedProductsSub>) {
        _binding.rvProduct.layoutManager = managerBestsellers
        bestSellersAdapter = BestsellerAdapter(requireActivity(), bestsellersList) { position, type ->
            when (type) {
                Constants.favClick -> {
                    //Wishlist start
                    if(SharePreference.getBooleanPref(requireActivity(), "isLogin")) {
                        // The login check here reads the isLogin preference directly, while the
                        // cart branch below uses Utils.isLogin.
                        Log.e("FavClick","FavClick")
                        // inWhishlist is nullable: only false sends add, and true or null sends
                        // remove.
                        if (bestsellersList[position].inWhishlist == false) {
                            callWishlist("add", bestsellersList[position].id, "BestsellersList", position)
                        } else {
                            callWishlist("remove", bestsellersList[position].id, "BestsellersList", position)
                        }
                    }
                    else{
                        // Signed-out users are sent to ActWelCome, and the hosting activity is
                        // finished.
                        openActivity(ActWelCome::class.java)
                        activity?.finish()
                    }
                    //wishlist End
                }
                Constants.cartClick->{
                    val data =  bestsellersList[position]
                    // Guests add to the stored cart, while signed-in users send one unit of the
                    // product's default variant.
                    if(!Utils.isLogin(requireActivity()))
                    {
                        guestUserAddToCart(data, bestsellersList[position].id)

                    }
                    else
                    {
                        val addtocart = HashMap<String, String>()
                        addtocart["user_id"] = "${SharePreference.getStringPref(requireActivity(),"userid")}"
                        addtocart["product_id"] = "${bestsellersList[position].id}"
                        addtocart["variant_id"] = "${bestsellersList[position].defaultVariantId}"
                        addtocart["qty"] = "1"
                        addtocart["theme_id"] =  getString(R.string.theme_id)
                        // The id and default variant are passed on so that a status 0 answer can
                        // open the quantity dialog. The position goes in as i, but the signed-in
                        // branch of that dialog does not read i.
                        addtocartApi(addtocart,bestsellersList[position].id, bestsellersList[position].defaultVariantId,position)
                    }
                }
                // Opens product details with the product id, as text, under Constants.productId.
                Constants.itemClick->{
                    val intent = Intent(requireActivity(), ActProductDetails::class.java)
                    intent.putExtra(Constants.productId, "${bestsellersList[position].id}")
                    startActivity(intent)
                }
            }
        }
        _binding.rvProduct.adapter = bestSellersAdapter
    }

    /*HomerCategories*/
    private fun categoriesAdapter(homeCategoriesList: ArrayList<HomeCategoriesItem>) {
        // The adapter shows homeCategoriesLists, while the click handler reads the parameter,
        // which shadows the field homeCategoriesList. onResume passes homeCategoriesLists, so the
        // clicked position indexes the list the adapter shows.
        _binding.rvAllCategories.layoutManager = manager
        allCategoriesAdapter = CategoriesAdapter(requireActivity(), homeCategoriesLists) { position, type ->
            when (type) {
                Constants.itemClick -> {
                    // A click selects this category and restarts its product paging at page 1 with
                    // an empty list. fromClick true makes the request show its own progress.
                    subID = "${homeCategoriesList[position].id}"
                    maincategory_id = "${homeCategoriesList[position].maincategoryId}"
                    currentPage = 1
                    isLastPage = false
                    isLoading = false
                    featuredProductsSubList.clear()
                    callCategorysProduct(true)
                }
            }
        }
        _binding.rvAllCategories.adapter = allCategoriesAdapter
    }
    private fun paginationCategories() {
        // Follows the bestseller listener pattern, using the strip's manager and its page fields.
        _binding.rvAllCategories.addOnScrollListener(object : CategoriesPaginationListener(manager) {
            override fun loadMoreItems() {
                isLoadingCategorirs = true
                currentPageCategorirs += 1
                callCategories()
            }
            override fun getTotalPageCount(): Int {
                return total_pagesCategorirs
            }
            override fun isLastPage(): Boolean {
                return isLastPageCategorirs
            }
            override fun isLoading(): Boolean {
                return isLoadingCategorirs
            }
        })
    }
    /**
     * Requests page currentPageCategorirs for the strip and appends it to homeCategoriesLists.
     * Unlike the other requests, progress is dismissed inside each branch instead of at the top,
     * because a non-empty page 1 leaves it to the product request.
     */
    private fun callCategories() {
        Utils.showLoadingProgress(requireActivity())
        val categorieshashmap = HashMap<String, String>()
        categorieshashmap["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).setHomeCategorys("${currentPageCategorirs}",categorieshashmap)) {
                is NetworkResponse.Success -> {
                    val categoriesResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            if ((response.body.data?.data?.size ?: 0) > 0) {
                                _binding.rvAllCategories.show()
                                // The server's page and last page overwrite the local counters,
                                // and both must be present or the !! throws.
                                currentPageCategorirs = categoriesResponse?.currentPage!!
                                total_pagesCategorirs = categoriesResponse.lastPage!!
                                categoriesResponse.data?.let { homeCategoriesLists.addAll(it) }
                                // Only the first page selects the first category. A later page
                                // keeps the category the user chose and dismisses its progress.
                                if (currentPageCategorirs == 1) {
                                    subID = "${homeCategoriesLists[0].id}"
                                    maincategory_id = "${homeCategoriesLists[0].maincategoryId}"
                                    currentPage = 1
                                    isLastPage = false
                                    isLoading = false
                                    featuredProductsSubList.clear()
                                    // This loads the products of the first category as soon as
                                    // the first category page arrives. The progress shown by
                                    // callCategories is not dismissed in this branch. fromClick
                                    // false keeps callCategorysProduct from showing a second one,
                                    // and its response handling dismisses the one still shown.
                                    callCategorysProduct(false)
                                } else Utils.dismissLoadingProgress()
                                // Example: with lastPage 1, the first page sets
                                // isLastPageCategorirs at once, so the strip never asks for more.
                                if(currentPageCategorirs >= total_pagesCategorirs){
                                    isLastPageCategorirs = true
                                }
                                isLoadingCategorirs = false
                            } else {
                                Utils.dismissLoadingProgress()
                                _binding.rvAllCategories.hide()
                            }
                            // Notified whether or not the page had items.
                            allCategoriesAdapter.notifyDataSetChanged()
                        }

                        0 -> {
                            Utils.dismissLoadingProgress()
                            Utils.errorAlert(requireActivity(), "${categoriesResponse?.message}")
                        }
                        // Status 9 opens ActWelCome but, unlike the product request, does not
                        // finish this activity.
                        9 -> {
                            Utils.dismissLoadingProgress()
                            Utils.errorAlert(requireActivity(), "${categoriesResponse?.message}")
                            openActivity(ActWelCome::class.java)
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
    /*Categories Wise Product*/
    private  fun callCategorysProduct(fromClick : Boolean) {
        // Only strip clicks pass true. The call from callCategories page 1 passes false.
        if (fromClick)
            Utils.showLoadingProgress(requireActivity())
        val categoriesProduct = HashMap<String, String>()
        // The page number is a separate argument and the category goes in the map. subID is not
        // sent.
        categoriesProduct["maincategory_id"] = maincategory_id
        categoriesProduct["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            // Uses the same token test as callBestseller: an empty token picks the guest endpoint
            // and a null token picks the signed-in one.
            val response= if (SharePreference.getStringPref(requireActivity(), SharePreference.token)?.isEmpty() == true)
            {       // User is Guest
                ApiClient.getClient(requireActivity()).setCategorysProductGuest("$currentPage", categoriesProduct)
            }
            else
            {        // User is not Guest
                ApiClient.getClient(requireActivity()).setCategorysProduct("$currentPage", categoriesProduct)
            }
            when (response) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val categoriesProductResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            // An empty first page, as for a category with no products, hides
                            // rvFeaturedProduct.
                            if ((response.body.data?.data?.size ?: 0) > 0) {
                                _binding.rvFeaturedProduct.show()
                                currentPage = categoriesProductResponse?.currentPage!!
                                total_pages = categoriesProductResponse.lastPage!!
                                categoriesProductResponse.data?.let { featuredProductsSubList.addAll(it) }
                                // Example: for a category with lastPage 2, the arrival of page 2
                                // gives 2 >= 2 and sets isLastPage.
                                if (currentPage >= total_pages) {
                                    isLastPage = true
                                }
                                isLoading = false
                            } else {
                                _binding.rvFeaturedProduct.hide()
                            }
                            // Notified in both cases, so a list cleared by a click and given no
                            // new items also empties the view.
                            categoriesProductAdapter.notifyDataSetChanged()
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${categoriesProductResponse?.message}")
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${categoriesProductResponse?.message}")
                            startActivity(Intent(requireActivity(), ActWelCome::class.java))
                            requireActivity().finish()
                            requireActivity().finishAffinity()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), "Something went wrong")
                }
            }
        }
    }
    /**
     * Builds the featured adapter over the passed list and assigns its one-row horizontal manager.
     * Its clicks mirror bestsellerAdapter, but they index featuredProductsSubList and tag wishlist
     * calls as CategoriesProduct.
     */
    private fun categoriesProductsAdapter(featuredProductsSubList: ArrayList<FeaturedProductsSub>) {
        _binding.rvFeaturedProduct.layoutManager = managerAllCategories
        // Records the list size at the moment the adapter is built. onResume calls this right
        // after clearing, so the value is "0" then.
        countItem = "${featuredProductsSubList.size}"
        categoriesProductAdapter = FeaturedAdapter(requireActivity(), featuredProductsSubList) { position, type ->
            when(type) {
                Constants.favClick -> {
                    //Wishlist start
                    if(SharePreference.getBooleanPref(requireActivity(), "isLogin")) {
                        Log.e("FavClick","FavClick")
                        // As with bestsellers, only false adds, and true or null removes.
                        if (featuredProductsSubList[position].inWhishlist == false) {
                            callWishlist("add",featuredProductsSubList[position].id,"CategoriesProduct",position)
                        } else {
                            callWishlist("remove",featuredProductsSubList[position].id,"CategoriesProduct",position)
                        }
                    }
                    else{
                        openActivity(ActWelCome::class.java)
                        activity?.finish()
                    }
                    //wishlist End
                }
                // Guests go to the stored cart, and signed-in users add one unit of the default
                // variant.
                Constants.cartClick->{
                    if(!Utils.isLogin(requireActivity())) {
                        guestUserAddToCart(featuredProductsSubList[position], featuredProductsSubList[position].id)
                    } else {
                        val addtocart = HashMap<String, String>()
                        addtocart["user_id"] = "${SharePreference.getStringPref(requireActivity(), "userid")}"
                        addtocart["product_id"] = "${featuredProductsSubList[position].id}"
                        addtocart["variant_id"] = "${featuredProductsSubList[position].defaultVariantId}"
                        addtocart["qty"] = "1"
                        addtocart["theme_id"] = getString(R.string.theme_id)
                        addtocartApi(addtocart, featuredProductsSubList[position].id, featuredProductsSubList[position].defaultVariantId,position)
                    }
                }
                Constants.itemClick->{
                    val intent = Intent(requireActivity() , ActProductDetails::class.java)
                    intent.putExtra(Constants.productId,"${featuredProductsSubList[position].id}")
                    startActivity(intent)
                }
            }
        }
        _binding.rvFeaturedProduct.adapter = categoriesProductAdapter
    }


    /*Wishlist*/
    private  fun callWishlist(type: String, id: Int?, itemType: String, position: Int) {
        // Sends add or remove for one product. On status 1 it sets that item's inWhishlist and
        // notifies only that row. itemType picks the list: CategoriesProduct updates
        // featuredProductsSubList and BestsellersList updates bestsellersList.
        Utils.showLoadingProgress(requireActivity())
        val wishlist = HashMap<String, String>()
        wishlist["user_id"] = "${SharePreference.getStringPref(requireActivity(), "userid")}"
        wishlist["product_id"] = "$id"
        wishlist["wishlist_type"] = type
        wishlist["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).setWishlist(wishlist)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val wishlistResponse = response.body.data
                    val status = response.body.status
                    when (status) {
                        1 -> {
                            // Any type other than add is handled as a removal.
                            if(type == "add") {
                                // An itemType that matches neither tag leaves both lists
                                // unchanged.
                                if(itemType.equals("CategoriesProduct")){
                                    featuredProductsSubList[position].inWhishlist = true
                                    categoriesProductAdapter.notifyItemChanged(position)
                                }
                                else if(itemType.equals("BestsellersList")){
                                    bestsellersList[position].inWhishlist = true
                                    bestSellersAdapter.notifyItemChanged(position)
                                }
                            }else{
                                if(itemType.equals("CategoriesProduct")){
                                    featuredProductsSubList[position].inWhishlist = false
                                    categoriesProductAdapter.notifyItemChanged(position)
                                }
                                else if(itemType.equals("BestsellersList")){
                                    bestsellersList[position].inWhishlist = false
                                    bestSellersAdapter.notifyItemChanged(position)
                                }
                            }

                        }
                        0 -> {
                            Utils.errorAlert(requireActivity(), "${wishlistResponse?.message}")
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${wishlistResponse?.message}")
                            openActivity(ActWelCome::class.java)
                            requireActivity().finish()
                            requireActivity().finishAffinity()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }


    /**
     * Adds a product to the guest cart, which is stored as JSON under GuestCartList, and updates
     * the stored and shown count. When the same product and variant is already stored exactly
     * once, the quantity dialog opens instead of adding a new entry.
     */
    private fun guestUserAddToCart(data: FeaturedProductsSub, id: Int?) {
        Log.e("Position","$id")
        val cartData = cartData(data)
        Log.e("cartData2", Gson().toJson(cartData))
        // The cart is read back from SharePreference on every add rather than kept in a field.
        val cartListData = SharePreference.getStringPref(requireActivity(), SharePreference.GuestCartList)
        val type = object : TypeToken<ArrayList<ProductListItem>>() {}.type
        val cartList: ArrayList<ProductListItem>? = Gson().fromJson<ArrayList<ProductListItem>>(cartListData, type)
        Log.e("cartListBefore2", Gson().toJson(cartList))
        // When nothing was parsed, a new one-item list is stored, and this branch shows no
        // confirmation dialog.
        if (cartList == null) {
            val cartDataList = ArrayList<ProductListItem>()
            cartDataList.add(cartData)
            SharePreference.setStringPref(requireActivity(),SharePreference.GuestCartList,Gson().toJson(cartDataList))
            // The count is the number of entries, not the sum of their quantities. Example:
            // entries with qty 1 and qty 3 store "2".
            SharePreference.setStringPref(requireActivity(),SharePreference.cartCount,"${cartDataList.size}")
            _binding.tvCount.text = "${cartDataList.size}"
        } else {
            // The id is compared as text here and as a number in the loop below.
            if (isProductAlreadyAdded(cartList, "${data.id}", cartData.variantId)) {
                var i = 0
                while (i < cartList.size) {
                    // Stored productId is compared as a number, so it must be numeric text, or
                    // toInt throws. Only the entry of this variant matches. The index i is passed
                    // on, and the yes branch of dlgAlreadyCart re-reads the stored cart and raises
                    // the quantity at that same index.
                    if (cartList[i].productId?.toInt() == id && cartList[i].variantId == cartData.variantId) {
                        Log.e("SelectId",cartList[i].toString())
                        dlgAlreadyCart(data.message, data.id, data.defaultVariantId, i)
                    }
                    i++
                }
            } else {
                // The dialog opens before the list is saved, and the count becomes the new number
                // of entries.
                dlgConfirm("${data.name} add successfully.")
                cartList.add(cartData)
                SharePreference.setStringPref(requireActivity(),SharePreference.GuestCartList,Gson().toJson(cartList))
                SharePreference.setStringPref(requireActivity(),SharePreference.cartCount,"${cartList.size}")
                _binding.tvCount.text = "${cartList.size}"
            }
        }
    }
    /**
     * id is already a String, so toString returns it unchanged. The match is text equality, so "7"
     * and "07" are different products here.
     */
    private fun isProductAlreadyAdded(cartList: ArrayList<ProductListItem>,id:String,variantId: String?): Boolean {
        // Returns true only when exactly one entry has this productId and variant. With no match
        // the product is appended as a new entry, and two or more matching entries also read as
        // not added.
        return cartList.filter { it.productId ==id.toString() && it.variantId == variantId }.size == 1
    }
    /**
     * Converts a product into a guest cart entry, with the literal 1 and two empty strings as
     * fixed arguments. Every other argument goes through a string template, so a null field is
     * stored as the text null.
     */
    private fun cartData(data: FeaturedProductsSub): ProductListItem {
        return ProductListItem(
            "${data.coverImagePath}",
            "${data.defaultVariantId}",
            "${data.finalPrice}",
            "${data.discountPrice}",
            "${data.id}",
            1,
            "${data.name}",
            "",
            "",
            "${data.variantName}",
            "${data.originalPrice}"
        )
    }
    /*CartApi*/
    private fun addtocartApi(addtocart: HashMap<String, String>, id: Int?, defaultVariantId: Int?, i: Int?) {
        // Sends a signed-in add to cart. Status 1 shows the confirmation with the server message
        // and stores and shows the returned count. Status 0 with isOutOFStock other than 1,
        // including null, opens the quantity dialog, while isOutOFStock 1 shows the message as an
        // error.
        Utils.showLoadingProgress(requireActivity())
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).addtocart(addtocart)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val cartData = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            dlgConfirm(response.body.data?.message)
                            SharePreference.setStringPref(requireActivity(), SharePreference.cartCount, "${cartData?.count}")
                            showCount(cartData?.count)
                        }
                        0 -> {
                            if (response.body.isOutOFStock != 1) {
                                dlgAlreadyCart(response.body.data?.message, id, defaultVariantId,i)
                            } else {
                                Utils.errorAlert(requireActivity(), "${response.body.data?.message}")
                            }
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${cartData?.message}")
                            openActivity(ActWelCome::class.java)
                            requireActivity().finish()
                            requireActivity().finishAffinity()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
    /**
     * A null count is shown as the text null.
     */
    private fun showCount(count: Int?) {
        _binding.tvCount.text = "$count"
    }
    /**
     * Shows a new dialog with the message. Check out closes it and opens the cart, and Continue
     * shopping only closes it.
     */
    private fun dlgConfirm(message: String?) {
        val dBinding: DlgConfirmBinding = DlgConfirmBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity())
        dialog.setContentView(dBinding.root)
        dBinding.tvProductDesc.text = message
        dBinding.tvCheckOut.setOnClickListener {
            dialog.dismiss()
            openActivity(ActShoppingCart::class.java)
        }
        dBinding.tvContinueShopping.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Asks whether to add the product again. Yes raises the quantity by one, through the server
     * for a signed-in user or in the stored guest cart otherwise, and No only closes the dialog.
     * Because the dialog cannot be cancelled, one of the two buttons must be pressed.
     */
    private fun dlgAlreadyCart(message: String?, id: Int?, defaultVariantId: Int?, i: Int?) {
        val builder = AlertDialog.Builder(requireActivity())
        //set title for alert dialog
        builder.setTitle(R.string.app_name)
        //set message for alert dialog
        builder.setMessage(R.string.product_already_again)
        builder.setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            val cartqty = HashMap<String, String>()
            // The login state is checked again when Yes is pressed, not when the dialog opened.
            if (Utils.isLogin(requireActivity())) {
                count = 1
                cartqty["product_id"] = "${id}"
                cartqty["user_id"] = "${SharePreference.getStringPref(requireActivity(), "userid")}"
                cartqty["variant_id"] = "${defaultVariantId}"
                cartqty["quantity_type"] = "increase"
                cartqty["theme_id"] = getString(R.string.theme_id)
                cartQtyApi(cartqty, "increase")
            }else{
                // i!! requires an index, which only the loop in guestUserAddToCart supplies.
                // Example: a matched entry at index 2 with qty 1 is saved with qty 2, and the
                // stored count stays the number of entries.
                val cartListData = SharePreference.getStringPref(requireActivity(), SharePreference.GuestCartList)
                val type = object : TypeToken<ArrayList<ProductListItem>>() {}.type
                val cartList: ArrayList<ProductListItem> = Gson().fromJson<ArrayList<ProductListItem>>(cartListData, type)
                // A null quantity counts as 0, so it becomes 1.
                cartList[i!!].qty = (cartList[i].qty ?: 0) + 1
                manageOfflineData(cartList)
            }
        }
        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            builder.setCancelable(true)
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
    /**
     * Saves the guest cart and sets cartCount to its number of entries, without touching tvCount.
     */
    private fun manageOfflineData(cartItemList: java.util.ArrayList<ProductListItem>) {
        SharePreference.setStringPref(requireActivity(), SharePreference.GuestCartList, Gson().toJson(cartItemList))
        SharePreference.setStringPref(requireActivity(), SharePreference.cartCount, "${cartItemList.size}")
    }
    /**
     * Sends a quantity change for an item in a signed-in cart. The returned count is stored before
     * the status is checked, so a status 0 or 9 answer also overwrites cartCount. tvCount is not
     * updated here.
     */
    private fun cartQtyApi(
        cartqty: java.util.HashMap<String, String>,
        type: String
    ) {
        Utils.showLoadingProgress(requireActivity())
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).cartQty(cartqty)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val cartQtyResponse = response.body.data
                    SharePreference.setStringPref(requireActivity(),SharePreference.cartCount,"${response.body.count}")
                    val status = response.body.status

                    when (status) {
                        1 -> {
                            // Progress was already dismissed above, so status 1 needs nothing more
                            // here.
                            Utils.dismissLoadingProgress()
                        }
                        0 -> {
                            Utils.errorAlert(requireActivity(), "${cartQtyResponse?.message}")
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${cartQtyResponse?.message}")
                            openActivity(ActWelCome::class.java)
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }



    // Home Categories API Calling
    /* caller(rv_categories)*/
    private fun callHomeCategories() {
        // Loads page currentPageCategories into homeCategoriesList for the vertical grid. It uses
        // setHomeCategorys like the strip, but with its own page fields, so the two lists page
        // separately.
        Utils.showLoadingProgress(requireActivity())
        val categorieshashmap = HashMap<String, String>()
        categorieshashmap["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when (val response = ApiClient.getClient(requireActivity()).setHomeCategorys("${currentPageCategories}",categorieshashmap)) {
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val categoriesResponse = response.body.data
                    val status = response.body.status

                    when (status) {
                        1 -> {

                            if ((response.body.data?.data?.size ?: 0) > 0) {
                                _binding.rvCategories.show()
                                currentPageCategories = categoriesResponse?.currentPage!!
                                total_pagesCategories = categoriesResponse.lastPage!!
                                categoriesResponse.data?.let { homeCategoriesList.addAll(it) }
                                if(currentPageCategories >= total_pagesCategories){
                                    isLastPageCategories = true
                                }
                                isLoadingCategories = false
                            } else {
                                _binding.rvCategories.hide()
                            }
                            HomeCategoriesAdapter.notifyDataSetChanged()
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${categoriesResponse?.message}")
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${categoriesResponse?.message}")
                            openActivity(ActWelCome::class.java)
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }

                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
    /* adapter(rv_categories)*/
    private fun HomecategoriesAdapter(homeCategoriesList: ArrayList<HomeCategoriesItem>) {
        // Builds the grid adapter. A click opens ActCategoryProduct with the item's categoryId
        // under the maincategory_id extra, whereas a strip click uses maincategoryId.
        _binding.rvCategories.layoutManager = homecategoriesmanager
        HomeCategoriesAdapter = AllCategoryAdapter(requireActivity(), homeCategoriesList){position,type->
            when (type) {
                Constants.itemClick -> {
                    val intent = Intent(requireActivity(), ActCategoryProduct::class.java).putExtra("maincategory_id","${homeCategoriesList[position].categoryId}")
                    startActivity(intent)
                }
            }
        }
        _binding.rvCategories.adapter = HomeCategoriesAdapter
    }

    // Review Api Calling
    private fun callRandomReviewApi() {
        // Fetches random reviews and shows them in rvRatting. Here status 9 only shows the
        // message, unlike most requests.
        Utils.showLoadingProgress(requireActivity())
        val review = HashMap<String, String>()
        review["theme_id"] = getString(R.string.theme_id)
        lifecycleScope.launch {
            when(val response = ApiClient.getClient(requireActivity()).RandomReview(review)){
                is NetworkResponse.Success -> {
                    Utils.dismissLoadingProgress()
                    val reviewresponse = response.body
                    val status = reviewresponse.status
                    when (status) {
                        1 -> {
                            // An empty review list hides both the testimonials title and the list.
                            // Otherwise the items replace those in rattingLists and a new adapter
                            // is set over that list.
                            if(reviewresponse.data?.size==0){
                                _binding.tvTestimonials.hide()
                                _binding.rvRatting.hide()
                            }
                            else{
                                // A null data list does not equal 0, so it takes this branch and
                                // shows the section with no items.
                                _binding.tvTestimonials.show()
                                _binding.rvRatting.show()
                                rattingLists.clear()
                                reviewresponse.data?.let { rattingLists.addAll(it) }
                                _binding.rvRatting.layoutManager = GridLayoutManager(requireActivity(),1, RecyclerView.HORIZONTAL,false)
                                // The click callback ignores both of its arguments.
                                val adapter = RandomReviewAdapter(requireActivity(), rattingLists) { _, _ -> }
                                _binding.rvRatting.adapter = adapter
                            }
                        }

                        0 -> {
                            Utils.errorAlert(requireActivity(), "${reviewresponse.message}")
                        }
                        9 -> {
                            Utils.errorAlert(requireActivity(), "${reviewresponse.message}")
                        }
                    }
                }
                is NetworkResponse.ApiError -> {
                    Utils.dismissLoadingProgress()
                    val status = response.body.status
                    if (status != 9) {
                        Utils.errorAlert(requireActivity(), "${response.body.message}")
                    }else{
                        Utils.setInvalidToekn(requireActivity())
                    }
                }
                is NetworkResponse.NetworkError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.internet_connection_error))
                }
                is NetworkResponse.UnknownError -> {
                    Utils.dismissLoadingProgress()
                    Utils.errorAlert(requireActivity(), resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Reloads every section each time the fragment resumes, so returning from another screen
     * refetches all lists from page 1.
     */
    override fun onResume() {
        super.onResume()
        // async wraps a call that launches its own coroutine and returns at once, so the await
        // below does not wait for the currency response.
        val currency =  lifecycleScope.async { callCurrencyApi() }
        // Load the page sections once the currency request has been started
        lifecycleScope.launch {
            currency.await()
            callHeaderContentApi()
            // Each list restarts at page 1, cleared and its adapter rebuilt before its request is sent. Every
            // success branch calls notifyDataSetChanged on a lateinit adapter, which has to exist
            // by then.
            currentPageBestSeller = 1
            isLastPageBestSeller = false
            bestsellersList.clear()
            bestsellerAdapter(bestsellersList)
            callBestseller()
            currentPageCategorirs = 1
            isLastPageCategorirs = false
            homeCategoriesLists.clear()
            categoriesAdapter(homeCategoriesLists)
            callCategories()
            // The featured list gets no request here. callCategories fills it once its first page
            // has chosen a category.
            featuredProductsSubList.clear()
            categoriesProductsAdapter(featuredProductsSubList)
            currentPageCategories = 1
            isLastPageCategories = false
            homeCategoriesList.clear()
            HomecategoriesAdapter(homeCategoriesList)
            callHomeCategories()
            // Reviews have no paging, and each successful call replaces the contents of
            // rattingLists.
            callRandomReviewApi()
        }
    }
}

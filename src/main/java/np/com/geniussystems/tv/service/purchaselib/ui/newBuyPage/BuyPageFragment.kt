/*
 * Runs a Leanback guided-step purchase screen for either a list of packages read from the fragment
 * arguments or the single service held in BuyPageActivity's static fields. onCreateActions builds
 * the rows once, defaulting to the first package and its first sale, and picks a payment method by
 * comparing that price with the wallet balance. Sub-action clicks then update selectedPackage,
 * selectedSale and paymentMethod, and updateBalanceState redraws the amount and payment rows.
 * Clicking the proceed row routes on paymentMethod and BuyPageActivity.subscriptionType to a
 * wallet purchase over RxJava, an external gateway, or a pay-later confirmation. stepCount is
 * shared with the actions stylist and decides which row view gets the alternate layout.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.newBuyPage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import network.RetrofitFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.observers.DisposableSingleObserver
import com.bumptech.glide.Glide
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.KhaltiConfig
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageSale
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayBody
import np.com.geniussystems.tv.service.purchaselib.network.model.paylater.BuyMovieWithoutPayResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.SubscriptionResponse
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels.ChannelSubscriptionItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.channels.ChannelsSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.movies.MoviesSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesSubscription
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.tvshows.TvShowItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.tvshows.TvShowsSubscription
import np.com.geniussystems.tv.service.purchaselib.ui.discountCoupon.DiscountCouponActivity
import np.com.geniussystems.tv.service.purchaselib.ui.voucher.VoucherActivity
import org.json.JSONException
import org.json.JSONObject
import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageDrawables
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.BuyPageStrings
import app.purchase.nav.PurchaseNavigator
import app.purchase.nav.ViewIds
import retrofit2.HttpException
import app.retry.RetryDialogFragment
import app.utils.AppUtils
import app.utils.ConfirmationListener

/**
 * Implements ConfirmationListener so it can pass itself to AppUtils.showConfirmDialog in the
 * pay-later flow; its onSuccess then starts the purchase without payment.
 */
class BuyPageFragment : GuidedStepSupportFragment(), ConfirmationListener {
    /** Packages */
    var packages: List<PackageItem>? = null
        /**
         * Readable outside the class, but assigned only in onCreateActions.
         */
        private set

    /** Balance */
    var balance: Balance? = null
        /**
         * Set from the "balance" argument in onCreateActions, which GuidedStepSupportFragment
         * calls from onCreate, so it is already filled when onViewCreated prints the wallet text.
         */
        private set

    /** KhaltiConfig */
    private var khaltiConfig: KhaltiConfig? = null

    /** Selected package */
    private var selectedPackage: PackageItem? = null

    /** PackageSale */
    private var selectedSale: PackageSale? = null

    /** Action for selecting packages */
    private var packagesAction: GuidedAction? = null

    /** Action for selecting duration */
    private var durationAction: GuidedAction? = null

    /** Action showing the amount */
    private var amountAction: GuidedAction? = null

    /** Action for selecting payment method */
    private var paymentMethodAction: GuidedAction? = null

    /** Action for selecting ePayment */
    private var epaymentAction: GuidedAction? = null

    /** Action for selecting Khalti */
    private var khaltiAction: GuidedAction? = null

    /** Action for selecting wallet */
    private var walletAction: GuidedAction? = null

    /** Payment Method */
    private var paymentMethod: String? = null

    /** Step counter used to pick the layout */
    var stepCount: Int

    /** IDs for each Actions */
    private val packagesActionId = -10
    /**
     * All row ids are negative so they stay apart from the ids 0 (proceed or buy) and 1 (cancel)
     * that onGuidedActionClicked matches. packagesActionId and durationActionId also serve as
     * checkSetId values for their sub-action groups.
     */
    private val durationActionId = -11
    /**
     * Used both as the PAYMENT METHOD row id and as the id of every payment sub-action, so
     * onSubGuidedActionClicked matches payment choices by id, not by check set.
     */
    private val paymentActionId = -12
    private val amountActionId = -13
    /**
     * The coupon row is added only in single-service mode and only when
     * BuyPageActivity.voucherEnabled is true.
     */
    private val couponActionId = -15

    /** API Service for making API call */
    private val apiServiceLazy: Lazy<ApiService?> = lazy { createApiService(this) }

    private val pageKey = "buypage"

    /** Theme for this page */
    override fun onProvideTheme(): Int {
        return BuyPageLayouts.theme
    }

    /** Handles selection of a sub action */
    override fun onSubGuidedActionClicked(action: GuidedAction?): Boolean {
        // Package sub-actions are built with the package id as their action id and
        // packagesActionId as their check set. That is why the filter on action.id finds the
        // chosen package.
        if (action != null && action.checkSetId == packagesActionId) {
            // Expects exactly one package whose id matches action.id. The !! and [0] throw if
            // packages is null or none match.
            selectedPackage = packages?.filter { it.id == action.id.toInt() }!![0]
            packagesAction?.setDescription(action.title!!)
            // Choosing a package always resets the sale to that package's first entry, and the
            // duration row shows that entry's duration.
            selectedSale = selectedPackage?.packageForSale?.get(0)
            notifyActionChanged(findActionPositionById(packagesActionId.toLong()))
            durationAction?.setDescription(selectedPackage?.packageForSale?.get(0)?.duration)
            // A package with a single sale has nothing to choose, so the duration row is disabled
            // and unfocusable. With two or more sales it becomes selectable again.
            if (selectedPackage?.packageForSale?.size == 1) {
                durationAction?.setEnabled(false)
                durationAction?.setFocusable(false)
            } else {
                durationAction?.setEnabled(true)
                durationAction?.setFocusable(true)
            }
            // Passing null for actions makes addDurationActions replace the sub-actions of the
            // existing durationAction. durationAction exists only if the first package had more
            // than one sale when the rows were built; otherwise this and the durationAction calls
            // above do nothing.
            selectedPackage?.packageForSale?.let { addDurationActions(it, null) }
            notifyActionChanged(findActionPositionById(durationActionId.toLong()))
            // Recomputes the amount text and wallet availability for the newly selected sale.
            updateBalanceState()
        } else if (action != null && action.checkSetId == durationActionId) {
            durationAction?.setDescription(action.title)

            // Duration sub-actions use the sale id as action id, so the filter returns the chosen
            // sale. get(0) throws if no sale of the current package matches.
            selectedSale = selectedPackage?.packageForSale?.filter { it.id == action.id.toInt() }?.get(0)
            notifyActionChanged(findActionPositionById(durationActionId.toLong()))
            updateBalanceState()
        } else if (action != null && action.id == paymentActionId.toLong()) {
            // The stored value is the row title ("WALLET", "Khalti Scan Pay" or "EPAYMENT").
            // onGuidedActionClicked compares it case-insensitively for Khalti and after
            // lowercasing for the other choices.
            paymentMethod = action.title as String?
            paymentMethodAction?.setDescription(action.title)
            notifyActionChanged(findActionPositionById(paymentActionId.toLong()))
        }
        // The return value of the base call decides whether Leanback collapses the sub-action list
        // after the click.
        return super.onSubGuidedActionClicked(action)
    }

    /**
     * Initialize step count
     */
    init {
        // stepCount starts at zero and is increased by the actions stylist each time it supplies
        // an item layout.
        stepCount = 0
    }

    /** Function to return ApiService */
    protected fun getApiService(): ApiService? {
        // The service is built on first call from BuyPageActivity.boxDetail and the attached
        // activity, so it must not be requested before the fragment is attached and boxDetail is
        // set.
        return apiServiceLazy.value
    }

    /** Method to add return the action for recycler view in the fragment */
    private fun buildAction(
        context: Context,
        id: Long,
        name: String?,
        desc: String,
        checked: Boolean = false,
        categoryActions: List<GuidedAction>? = null,
        editable: Boolean = false,
        isCheckAction: Boolean = false,
        showCheckBox: Boolean = true,
        checkBoxId: Int = 3,
        showDescription: Boolean = true,
    ): GuidedAction {
        // The flags map onto the builder by position: showCheckBox sets enabled, showDescription
        // sets focusable, isCheckAction sets infoOnly and editable sets checked. Rows passed
        // checked=true or showCheckBox=false get no checkSetId, so they join no radio group. For
        // example, the AMOUNT row (showCheckBox false, isCheckAction true, showDescription false)
        // ends up disabled, info-only and unfocusable.
        if (checked || !showCheckBox)
            return GuidedAction.Builder(context)
                .id(id)
                .title(name)
                .enabled(showCheckBox)
                .focusable(showDescription)
                .description(desc)
                .subActions(categoryActions)
                .infoOnly(isCheckAction)
                .checked(editable)
                .build()
        else
            return GuidedAction.Builder(context)
                .id(id)
                .title(name)
                .enabled(showCheckBox)
                .focusable(showDescription)
                .description(desc)
                .subActions(categoryActions)
                .infoOnly(isCheckAction)
                .checked(editable)
                .checkSetId(checkBoxId)
                .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Places the focused row a fifth of the way down the actions grid instead of at the
        // default alignment.
        guidedActionsStylist.actionsGridView.setWindowAlignmentOffsetPercent(20.0f)
        guidanceStylist.iconView.visibility = View.VISIBLE
        // In package mode the header icon comes from the first package; otherwise it comes from
        // the single service, with the placeholder shown while loading.
        if (packages != null) {
            Glide.with(requireActivity())
                .load(packages?.get(0)?.image)
                .placeholder(BuyPageDrawables.placeholder)
                .into(guidanceStylist.iconView)
        } else {
            Glide.with(requireActivity())
                .load(BuyPageActivity.tvService?.image ?: "")
                .placeholder(BuyPageDrawables.placeholder)
                .into(guidanceStylist.iconView)
        }

        // Header texts are written once here. In package mode they come from selectedPackage,
        // which onCreateActions has set to the first package.
        if (packages == null) {
            view.findViewById<TextView>(ViewIds.title)?.text = BuyPageActivity.tvService?.title.toString()
            view.findViewById<TextView>(ViewIds.walletBalance)?.text = "Wallet Balance BDT. ${balance?.balance}"
            view.findViewById<TextView>(ViewIds.walletBalance)?.visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.validity)?.text =
                "Valid for ${BuyPageActivity.tvService?.value} ${BuyPageActivity.tvService?.unit}"
        } else {
            view.findViewById<TextView>(ViewIds.title)?.text = selectedPackage?.name.toString()
            view.findViewById<TextView>(ViewIds.validity)?.text = selectedPackage?.description.toString()
            view.findViewById<TextView>(ViewIds.walletBalance)?.text = "Wallet Balance BDT. ${balance?.balance}"
            view.findViewById<TextView>(ViewIds.walletBalance)?.visibility = View.VISIBLE
        }

        // In pay-later mode the wallet text is reused to show the price. The message depends on
        // the balance: for example, price 100 with balance 150 shows the sufficient-balance line,
        // while balance 60 shows the pay-later template body and the pay-later heading.
        if (BuyPageActivity.paymentType == PaymentType.PAY_LATER) {
            // The !! requires BuyPageActivity.tvService and its price to be non-null whenever
            // paymentType is PAY_LATER.
            if (BuyPageActivity.tvService?.price!! <= (balance?.balance ?: 0.0)) {
                view.findViewById<TextView>(ViewIds.payLaterMessage)?.text =
                    "You have sufficient balance to buy the movie using wallet"
            } else {
                view.findViewById<TextView>(ViewIds.payLaterMessage)?.text =
                    BuyPageActivity.payLaterResponse?.payLaterTemplate?.body
                view.findViewById<TextView>(ViewIds.heading)?.text = "Watch Now Pay Later"
            }
            view.findViewById<TextView>(ViewIds.payLaterMessage)?.visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.walletBalance)?.text = "AMOUNT BDT. ${BuyPageActivity.tvService?.price}"
            view.findViewById<TextView>(ViewIds.walletBalance)?.visibility = View.VISIBLE
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Both casts are to non-null types, so the "balance" and "khalti_config" arguments must
        // always be supplied or the cast throws.
        balance = arguments?.getSerializable("balance") as Balance
        khaltiConfig = arguments?.getSerializable("khalti_config") as KhaltiConfig

        // The presence of a "packages" argument decides the mode: package selection here,
        // single-service purchase in the else branch.
        if (arguments?.getSerializable("packages") != null) {
            @Suppress("UNCHECKED_CAST")
            packages = arguments?.getSerializable("packages") as List<PackageItem>
            // Initial selection is the first package and its first sale. updateBalanceState and
            // the purchase calls read these until the user picks otherwise.
            selectedPackage = packages?.get(0)
            selectedSale = selectedPackage?.packageForSale?.get(0)

            if (packages?.size!! > 0) {
                val packageActions = ArrayList<GuidedAction>()
                // With exactly one package no PACKAGES row is added to the screen. Only a DURATION
                // row can appear, and only when that package has several sales.
                if (packages?.size == 1) {
                    packages?.get(0)?.let { item ->
                        packageActions.add(
                            buildAction(
                                requireActivity(), packagesActionId.toLong(),
                                item.name ?: "", item.description ?: "", false, null, true
                            )
                        )
                    }
                    packages?.get(0)?.packageForSale?.let { addDurationActions(it, actions) }
                } else {
                    // Each package row uses its own id as action id and joins the packagesActionId
                    // check set. Only the first row is passed editable=true, which buildAction
                    // turns into checked.
                    packages!!.forEachIndexed { index, item ->
                        packageActions.add(
                            buildAction(
                                requireActivity(), item.id!!.toLong(),
                                item.name ?: "", item.description ?: "",
                                editable = index == 0, checkBoxId = packagesActionId
                            )
                        )
                    }
                    // checked=true here means buildAction gives the PACKAGES row no check set. The
                    // row only holds the package sub-actions, and its description shows the first
                    // package's name.
                    packagesAction = buildAction(
                        requireActivity(), packagesActionId.toLong(), "PACKAGES",
                        selectedPackage?.name ?: "Select the packages", true, packageActions
                    )
                    actions.add(packagesAction!!)
                    packages?.get(0)?.packageForSale?.let { addDurationActions(it, actions) }
                }
            }

            // Payment rows are ordered as follows: WALLET when affordable, then Khalti when
            // enabled, then EPAYMENT, then a disabled WALLET when not affordable. Prices are taken
            // from the first package's first sale. For example, price 500 with balance 800 gives
            // WALLET checked, Khalti unchecked, then EPAYMENT.
            val paymentActions = ArrayList<GuidedAction>()
            // balance?.balance!! throws if the Balance argument carries a null amount; the same
            // holds for the later comparisons in this branch.
            if (packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! <= balance?.balance!!) {
                // With equal price and balance (500 and 500), WALLET is added but not checked,
                // because editable uses a strict < comparison. Khalti is then checked instead.
                walletAction = buildAction(
                    requireActivity(), paymentActionId.toLong(), "WALLET",
                    "You have sufficient balance in your wallet.",
                    editable = packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! < balance?.balance!!,
                    checkBoxId = paymentActionId
                )
                paymentActions.add(walletAction!!)
            }
            khaltiAction = buildAction(
                requireActivity(), paymentActionId.toLong(), "Khalti Scan Pay",
                "Proceed to scan and pay with Khalti.",
                editable = !(packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! < balance?.balance!!),
                checkBoxId = paymentActionId
            )
            // The Khalti row is always built so updateBalanceState can check it, but it is shown
            // only when khaltiConfig.showKSP() is true.
            if (khaltiConfig?.showKSP() == true) {
                paymentActions.add(khaltiAction!!)
            }
            epaymentAction = buildAction(
                requireActivity(), paymentActionId.toLong(), "EPAYMENT",
                "Proceed to select one of the payment gateways available.",
                checkBoxId = paymentActionId
            )
            paymentActions.add(epaymentAction!!)
            // The unaffordable WALLET row is built with showCheckBox=false and
            // showDescription=false, so it is disabled, unfocusable and in no check set.
            if (packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! > balance?.balance!!) {
                walletAction = buildAction(
                    requireActivity(), paymentActionId.toLong(), "WALLET",
                    "You don't have sufficient balance in your wallet.", false, null,
                    packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! < balance?.balance!!,
                    true, false, paymentActionId, false
                )
                paymentActions.add(walletAction!!)
            }
            // The default method uses lowercase "wallet"/"epayment" for routing, while
            // paymentMethodName holds the upper-case text shown in the row. For example, price 900
            // with balance 800 and Khalti enabled gives "Khalti Scan Pay" for both.
            paymentMethod = when (packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! <= (balance?.balance ?: 0.0)) {
                true -> "wallet"
                false -> if (khaltiConfig?.showKSP() == true) "Khalti Scan Pay" else "epayment"
            }
            val paymentMethodName = when (packages?.get(0)?.packageForSale?.get(0)?.packagePrice!! <= (balance?.balance ?: 0.0)) {
                true -> "WALLET"
                false -> if (khaltiConfig?.showKSP() == true) "Khalti Scan Pay" else "EPAYMENT"
            }
            // PAYMENT METHOD is built with checked=true, so it has no check set of its own and
            // only expands into the payment sub-actions.
            paymentMethodAction = buildAction(
                requireActivity(), paymentActionId.toLong(), "PAYMENT METHOD",
                paymentMethodName, true, paymentActions
            )
            actions.add(paymentMethodAction!!)

            // Shows the selected sale's price. updateBalanceState rewrites this description when
            // the selection changes.
            amountAction = buildAction(
                requireActivity(), amountActionId.toLong(), "AMOUNT",
                "BDT. ${selectedSale?.packagePrice}", false, null, false, true, false,
                showDescription = false
            )
            actions.add(amountAction!!)

            // Ids 0 and 1 are the proceed and cancel rows dispatched in onGuidedActionClicked.
            addAction(requireContext(), actions, 0L, "PROCEED TO PAYMENT", "")
            addAction(requireContext(), actions, 1L, "CANCEL", "")
        } else {
            // Pay-later with a balance below the price shows only a BUY row. For example, price
            // 100 with balance 60 leaves paymentMethod null, and that null is what sends the
            // proceed click to the confirmation dialog.
            if (BuyPageActivity.paymentType == PaymentType.PAY_LATER
                && !((balance?.balance ?: 0.0) >= BuyPageActivity.tvService?.price!!)
            ) {
                addAction(requireContext(), actions, 0L, "BUY", "")
            } else {
                val paymentActions = ArrayList<GuidedAction>()
                // Same payment rows as the package branch, but priced from
                // BuyPageActivity.tvService. Here equality counts as affordable for the checked
                // flag: price 100 with balance 100 checks WALLET and leaves Khalti unchecked.
                if ((BuyPageActivity.tvService?.price ?: 0.0) <= (balance?.balance ?: 0.0)) {
                    walletAction = buildAction(
                        requireActivity(), paymentActionId.toLong(), "WALLET",
                        "You have sufficient balance in your wallet.",
                        editable = (BuyPageActivity.tvService?.price ?: 0.0) <= (balance?.balance ?: 0.0),
                        checkBoxId = paymentActionId
                    )
                    paymentActions.add(walletAction!!)
                }
                khaltiAction = buildAction(
                    requireActivity(), paymentActionId.toLong(), "Khalti Scan Pay",
                    "Proceed to scan and pay with Khalti.",
                    editable = !((BuyPageActivity.tvService?.price ?: 0.0) <= (balance?.balance ?: 0.0)),
                    checkBoxId = paymentActionId
                )
                if (khaltiConfig?.showKSP() == true) {
                    paymentActions.add(khaltiAction!!)
                }
                epaymentAction = buildAction(
                    requireActivity(), paymentActionId.toLong(), "EPAYMENT",
                    "Proceed to select one of the payment gateways available.",
                    checkBoxId = paymentActionId
                )
                paymentActions.add(epaymentAction!!)
                // The !! on both values throws if the service price or the balance amount is null,
                // even though the checks above fall back to 0.0.
                if (BuyPageActivity.tvService?.price!! > balance?.balance!!) {
                    walletAction = buildAction(
                        requireActivity(), paymentActionId.toLong(), "WALLET",
                        "You don't have sufficient balance in your wallet.", false, null,
                        BuyPageActivity.tvService?.price!! < balance?.balance!!,
                        true, false, paymentActionId, false
                    )
                    paymentActions.add(walletAction!!)
                }
                // The lowercase "wallet"/"epayment" value drives routing on proceed; the
                // upper-case name at the next step is only display text.
                paymentMethod = when (BuyPageActivity.tvService?.price!! <= (balance?.balance ?: 0.0)) {
                    true -> "wallet"
                    false -> if (khaltiConfig?.showKSP() == true) "Khalti Scan Pay" else "epayment"
                }
                val paymentMethodName = when (BuyPageActivity.tvService?.price!! <= (balance?.balance ?: 0.0)) {
                    true -> "WALLET"
                    false -> if (khaltiConfig?.showKSP() == true) "Khalti Scan Pay" else "EPAYMENT"
                }
                paymentMethodAction = buildAction(
                    requireActivity(), paymentActionId.toLong(), "PAYMENT METHOD",
                    paymentMethodName, true, paymentActions
                )
                actions.add(paymentMethodAction!!)

                amountAction = buildAction(
                    requireActivity(), amountActionId.toLong(), "AMOUNT",
                    "BDT. ${BuyPageActivity.tvService?.price}", false, null, false, true, false,
                    showDescription = false
                )
                actions.add(amountAction!!)

                addAction(requireContext(), actions, 0L, "PROCEED TO PAYMENT", "")
            }
            // The coupon row is added in both the pay-later BUY layout and the full payment layout
            // of single-service mode. Its click opens DiscountCouponActivity.
            if (BuyPageActivity.voucherEnabled) {
                addAction(requireActivity(), actions, couponActionId.toLong(), "Apply Coupon", "Buy Using Coupon Code")
            }
            // CANCEL is always the last row, after the optional coupon row.
            addAction(requireContext(), actions, 1L, "CANCEL", "")
        }
    }

    /**
     * The stylist's item layout choice depends on stepCount, which it increases on every call, so
     * the layout a row gets depends on the order in which item views are created.
     */
    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            /**
             * Returns the layout to use for the current step, based on the packages
             */
            override fun onProvideItemLayoutId(): Int {
                // Check if there is only a single action
                val mPackages = packages
                // If views are created in row order, the count that returns nextStep is the AMOUNT
                // row's position in each package layout. For example, two packages whose first has
                // one sale give rows PACKAGES, PAYMENT METHOD, AMOUNT, so the view created at
                // stepCount 2 gets nextStep.
                if (mPackages != null) {
                    // packageForSale!! throws if the first package has no sale list.
                    if ((mPackages.size == 1) && (mPackages[0].packageForSale?.size!! == 1) && (stepCount == 1)) {
                        stepCount++
                        return ActionTypes.nextStep
                    }
                    if (((mPackages.size == 1) && (mPackages[0].packageForSale?.size!! > 1)) ||
                        (mPackages.size > 1) && (mPackages[0].packageForSale?.size!! == 1)){
                        if (stepCount == 2) {
                            stepCount++
                            return ActionTypes.nextStep
                        }
                    }
                    // Several packages with several sales on the first put AMOUNT fourth
                    // (PACKAGES, DURATION, PAYMENT METHOD, AMOUNT), hence stepCount 3.
                    if ((mPackages.size > 1) && (mPackages[0].packageForSale?.size!! > 1) && (stepCount == 3)) {
                        stepCount++
                        return ActionTypes.nextStep
                    }
                    // Every other row gets the default layout, and the counter still advances.
                    stepCount++
                    return super.onProvideItemLayoutId()
                } else {
                    // Single-service pay-later with the balance strictly above the price builds
                    // PAYMENT METHOD then AMOUNT, so the second view (stepCount 1) gets nextStep.
                    // For example, price 100 with balance 150 takes this path.
                    if (BuyPageActivity.paymentType == PaymentType.PAY_LATER
                        && !((balance?.balance ?: 0.0) <= BuyPageActivity.tvService?.price!!)) {
                        if (stepCount == 1) {
                            stepCount++
                            return ActionTypes.nextStep
                        }
                        stepCount++
                        return super.onProvideItemLayoutId()
                    }

                    // Outside pay-later with a sufficient balance, every single-service row gets
                    // the default layout.
                    stepCount++
                    return super.onProvideItemLayoutId()
                }
            }

            override fun onProvideLayoutId(): Int {
                // Supplies the container layout for the whole actions panel, as opposed to the
                // per-row layout above.
                return ActionTypes.defaultStep
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup): GuidedActionsStylist.ViewHolder {
                return super.onCreateViewHolder(viewGroup)
            }

        }
    }

    /**
     * Method for creating API Service
     */
    companion object {
        /**
         * The Retrofit base URL is BuyPageActivity.boxDetail.resourceURL, so boxDetail must be set
         * before the first API call. A null Retrofit instance makes getApiService return null, and
         * every purchase call then does nothing past showing its progress dialog.
         */
        private fun createApiService(context: BuyPageFragment): ApiService? {
            return RetrofitFactory.createRetrofit(
                BuyPageActivity.boxDetail!!.resourceURL,
                context.requireActivity()
            )?.create(ApiService::class.java)
        }
    }

    /**
     * Method for opening discount coupon activity
     */
    private fun openDiscountCoupon(){
        // Passes the current service, box details and balance to the coupon screen. The service
        // and subscription types are fixed to the movie values, and the result comes back under
        // request code 987.
        val intent = Intent(context, DiscountCouponActivity::class.java)
        intent.putExtra(BuyPageActivity.tvServiceKey, BuyPageActivity.tvService)
        intent.putExtra(BuyPageActivity.boxDetailsKey, BuyPageActivity.boxDetail)
        intent.putExtra(BuyPageActivity.balanceKey, balance)
        intent.putExtra("message", "")
        intent.putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
        intent.putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
        startActivityForResult(intent, 987)
    }

    private val voucherActionId: Int = -14

    /**
     * Method for opening voucher activity
     */
    private fun openVoucher(){
        // Same extras as the coupon screen except the balance, under the same request code 987.
        val intent = Intent(context, VoucherActivity::class.java)
        intent.putExtra(BuyPageActivity.tvServiceKey, BuyPageActivity.tvService)
        intent.putExtra(BuyPageActivity.boxDetailsKey, BuyPageActivity.boxDetail)
        intent.putExtra("message", "")
        intent.putExtra(BuyPageActivity.serviceTypeKey, ServiceType.MOVIES)
        intent.putExtra("ARGS_SUBSCRIPTION_TYPE", SubscriptionType.MOVIE_SUBSCRIPTION)
        startActivityForResult(intent, 987)
    }

    /** Method to fill action for duration of packages */
    private fun addDurationActions(packageSales: List<PackageSale>, actions: MutableList<GuidedAction>?) {
        // Duration rows are built only in package mode, and only when there is a choice to make.
        if (packages == null) return

        // For example, one package with three sales makes this true; one package with one sale
        // makes it false.
        val isSingleWithMultiEpisodes = packages?.size == 1 && packages!![0].packageForSale!!.size > 1

        // The method continues only for several packages or one package with several sales. One
        // package with one sale returns here, so no DURATION row exists.
        if (!isSingleWithMultiEpisodes && packages!!.size <= 1) return

        val packagesActionList = mutableListOf<GuidedAction>()

        // One sub-action per sale, with the sale id as action id and durationActionId as the check
        // set. onSubGuidedActionClicked relies on both to find the chosen sale.
        packageSales.forEachIndexed { index, packageSale ->
            val checked = index == 0
            // Sub action ids are sale ids, which G1 matches against action.id. Only the first
            // sale is flagged editable.
            packagesActionList.add(buildAction(requireActivity(),
                packageSale.id!!.toLong(), packageSale.duration ?: "",
                packageSale.description ?: "", editable = checked, checkBoxId = durationActionId))
        }

        // A null list means refresh: the existing DURATION row's sub-actions are swapped for those
        // of the newly chosen package.
        if (actions == null) {
            durationAction?.subActions?.clear()
            durationAction?.setSubActions(packagesActionList)
        } else if (packages?.get(0)?.packageForSale?.size!! > 1) {
            durationAction = buildAction(requireActivity(),
                durationActionId.toLong(), "DURATION", selectedSale?.duration ?: "Select the duration", true, packagesActionList)
            actions.add(durationAction!!)
        }
    }

    /** Method to open payment gateway for paying */
    private fun openPaymentGateway(paymentMethod: String) {
        // The gateway is launched only when BuyPageActivity.serviceType is set; boxDetail and
        // tvService must then be non-null. The result comes back under request code 101, with the
        // chosen method name passed along.
        val tvService = BuyPageActivity.tvService
        val boxDetail = BuyPageActivity.boxDetail
        val serviceType = BuyPageActivity.serviceType
        if (serviceType != null) {
            PurchaseNavigator.launchWizardWithGatewayFromFragment(
                this,
                serviceType,
                boxDetail!!,
                tvService!!,
                101,
                paymentMethod
            )
        }
    }

    /** Method to update balance and payment method selections */
    private fun updateBalanceState() {
        // Runs after each package or duration choice. The comparison uses the selected sale's
        // price, with a missing balance treated as 0.0.
        amountAction?.setDescription("Rs. ${selectedSale?.packagePrice}")

        // An affordable sale re-enables the WALLET row but leaves paymentMethod as it was.
        if (selectedSale?.packagePrice!! <= balance?.balance ?: 0.0) {
            walletAction?.setDescription("You have sufficient balance in your wallet.")
            walletAction?.setFocusable(true)
            walletAction?.setEnabled(true)
        } else {
            // For example, sale 600 with balance 400 disables and unchecks WALLET, checks Khalti
            // and sets paymentMethod to "Khalti Scan Pay", or to "epayment" when Khalti is hidden.
            walletAction?.setDescription("You don't have sufficient balance in your wallet.")

            walletAction?.setChecked(false)
            walletAction?.setFocusable(false)
            walletAction?.setEnabled(false)

            khaltiAction?.setChecked(true)

            paymentMethod = if (khaltiConfig?.showKSP() == true) "Khalti Scan Pay" else "epayment"
            paymentMethodAction?.setDescription(epaymentAction?.title)
        }

        // Both rows are redrawn because their descriptions and sub-action states may have changed.
        notifyActionChanged(findActionPositionById(amountActionId.toLong()))
        notifyActionChanged(findActionPositionById(paymentActionId.toLong()))
    }

    /** Method to create and add new action to the given actions list */
    private fun addAction(
        context: Context,
        actions: MutableList<GuidedAction>,
        id: Long,
        name: String?,
        desc: String,
        checked: Boolean = false,
        categoryActions: List<GuidedAction>? = null
    ) {
        // Plain rows used for proceed, buy, cancel and coupon. The checked parameter maps to
        // hasNext, not to a checkmark.
        val action: GuidedAction = GuidedAction.Builder(context)
            .id(id)
            .title(name)
            .description(desc)
            .hasNext(checked)
            .subActions(categoryActions)
            .build()

        actions.add(action)
    }

    /** Method to pay the movie that is of "Pay_Later Type" without paying */
    private fun payMovieWithoutPaying(
        token: String,
        resellerName: String,
        subscriberID: Int,
        id: Long,
        response: BuyMovieWithoutPayBody
    ) {
        // Pay-later purchase: the token gets a "Bearer " prefix here, and the reseller, subscriber
        // and service id go with the body. The response is delivered on the main thread so the
        // toast and dialogs can be shown.
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()

        getApiService()?.buyMovieWithoutPaying(
            "Bearer $token",
            resellerName, subscriberID, id,
            response
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<BuyMovieWithoutPayResponse>() {
                override fun onSuccess(responseBody: BuyMovieWithoutPayResponse) {
                    Toast.makeText(
                        context,
                        responseBody.message, Toast.LENGTH_SHORT
                    ).show()

                    progressDialog.dismiss()

                    // On success the activity returns RESULT_OK with "watch_movie_now" set to true
                    // on its own intent, then finishes.
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent.putExtra("watch_movie_now", true))
                    requireActivity().finish()
                }

                override fun onError(throwable: Throwable) {
                    var errorMessage: String? = null
                    val httpEx = throwable as? HttpException
                    // Non-HTTP failures have no status code and are reported as code 100.
                    val errorCode = httpEx?.code() ?: 100
                    try {
                        val jsonString = httpEx?.response()?.errorBody()?.string()
                        if (!jsonString.isNullOrBlank()) {
                            val jsonObj = JSONObject(jsonString)
                            // Quotes, dots, braces and brackets become spaces, and only the text
                            // after the last colon is kept. For example, "Validation failed:
                            // amount.invalid" becomes "amount invalid".
                            val message = jsonObj.getString("message").replace("[\".{}\\[\\]]".toRegex(), " ")
                            val parts = message.split(":")
                            errorMessage = parts.getOrElse(parts.size - 1) { message }.trim()
                        }
                    } catch (e: Exception) { }
                    if (errorMessage == null) {
                        errorMessage = throwable.message ?: "Failed to subscribe the movie (Auto Message)"
                    }
                    Toast.makeText(context, "Error $errorCode: $errorMessage", Toast.LENGTH_LONG).show()
                    progressDialog.dismiss()

                    /** Show Retry Dialog Here */
                    val dialog = RetryDialogFragment()
                    val bundle = Bundle()
                    dialog.arguments = bundle
                    bundle.putString("title", errorMessage)
                    GuidedStepSupportFragment.add(requireActivity().supportFragmentManager, dialog)
                }
            })
    }

    /** Method to subscribe a particular movie */
    private fun subscribeMovie(token: String, subscription: MoviesSubscription) {
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()

        // The caller has already added the "Bearer " prefix to the token. The box serial must be
        // non-null.
        getApiService()?.buyMovie("${token}", BuyPageActivity.boxDetail?.serial!!, subscription)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(responseBody: SubscriptionResponse) {
                    Toast.makeText(
                        context,
                        responseBody.message, Toast.LENGTH_SHORT
                    ).show()

                    progressDialog.dismiss()
                    // Same success contract as the pay-later call: RESULT_OK with
                    // "watch_movie_now" true, then finish.
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent.putExtra("watch_movie_now", true))
                    requireActivity().finish()
                }

                // Error handling matches the pay-later call: HTTP code or 100, a cleaned server
                // message when parsable, then a toast and a retry dialog.
                override fun onError(throwable: Throwable) {
                    var errorMessage: String? = null
                    val httpEx = throwable as? HttpException
                    val errorCode = httpEx?.code() ?: 100
                    try {
                        val jsonString = httpEx?.response()?.errorBody()?.string()
                        if (!jsonString.isNullOrBlank()) {
                            val jsonObj = JSONObject(jsonString)
                            val message = jsonObj.getString("message").replace("[\".{}\\[\\]]".toRegex(), " ")
                            val parts = message.split(":")
                            errorMessage = parts.getOrElse(parts.size - 1) { message }.trim()
                        }
                    } catch (e: Exception) { }
                    if (errorMessage == null) {
                        errorMessage = throwable.message ?: "Failed to subscribe the movie (Auto Message)"
                    }
                    Toast.makeText(activity, "Error $errorCode: $errorMessage", Toast.LENGTH_LONG).show()
                    progressDialog.dismiss()

                    /** Show Retry Dialog Here */
                    val dialog = RetryDialogFragment()
                    val bundle = Bundle()
                    dialog.arguments = bundle
                    bundle.putString("title", errorMessage)
                    GuidedStepSupportFragment.add(requireActivity().supportFragmentManager, dialog)
                }
            })

    }

    /** Method to subscribe a particular TvShow */
    private fun subscribeTvShow(token: String, subscription: TvShowsSubscription) {
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()

        // TV show purchases also send the reseller name and subscriber id. A null subscriberID
        // becomes the string "null" through toString rather than throwing.
        getApiService()?.buyTvShows("${token}", BuyPageActivity.boxDetail?.resellerName!!, BuyPageActivity.boxDetail?.subscriberID.toString(), BuyPageActivity.boxDetail?.serial!!, subscription)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(responseBody: SubscriptionResponse) {
                    Toast.makeText(
                        context,
                        responseBody.message, Toast.LENGTH_SHORT
                    ).show()

                    progressDialog.dismiss()

                    // The TV show success path also reports "watch_movie_now" true before
                    // finishing.
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent.putExtra("watch_movie_now", true))
                    requireActivity().finish()
                }

                override fun onError(throwable: Throwable) {
                    var errorMessage: String? = null
                    val httpEx = throwable as? HttpException
                    val errorCode = httpEx?.code() ?: 100
                    try {
                        val jsonString = httpEx?.response()?.errorBody()?.string()
                        if (!jsonString.isNullOrBlank()) {
                            val jsonObj = JSONObject(jsonString)
                            val message = jsonObj.getString("message").replace("[\".{}\\[\\]]".toRegex(), " ")
                            val parts = message.split(":")
                            errorMessage = parts.getOrElse(parts.size - 1) { message }.trim()
                        }
                    } catch (e: Exception) { }
                    if (errorMessage == null) {
                        errorMessage = throwable.message ?: "Failed to subscribe the movie (Auto Message)"
                    }
                    Toast.makeText(activity, "Error $errorCode: $errorMessage", Toast.LENGTH_LONG).show()
                    progressDialog.dismiss()

                    /** Show Retry Dialog Here */
                    val dialog = RetryDialogFragment()
                    val bundle = Bundle()
                    dialog.arguments = bundle
                    bundle.putString("title", errorMessage)
                    GuidedStepSupportFragment.add(requireActivity().supportFragmentManager, dialog)
                }
            })

    }

    /** Method to subscribe a particular Channel */
    private fun subscribeChannel(
        subscription: ChannelsSubscription
    ){
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()

        // The channel call builds its own bearer token from boxDetail.token; the token and serial
        // must be non-null.
        getApiService()?.buyChannel("Bearer ${BuyPageActivity.boxDetail?.token!!}", BuyPageActivity.boxDetail?.serial!!, subscription)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(responseBody: SubscriptionResponse) {
                    Toast.makeText(
                        context,
                        responseBody.message, Toast.LENGTH_SHORT
                    ).show()

                    progressDialog.dismiss()

                    // Unlike the movie and TV show paths, the channel success result carries no
                    // "watch_movie_now" extra.
                    requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
                    requireActivity().finish()
                }

                override fun onError(throwable: Throwable) {
                    // Status 401, 422 and 500 map to string resources, while other HTTP codes show
                    // the server's "message" field. A null error body becomes the text "null",
                    // which fails JSON parsing and yields the JSONException message.
                    val message = when (throwable) {
                        is HttpException -> {
                            try {
                                val errorBody = throwable.response()?.errorBody()?.string()
                                when (throwable.code()) {
                                    401 -> getString(BuyPageStrings.unauthorizedMessage)
                                    422 -> getString(BuyPageStrings.unprocessableMessage)
                                    500 -> getString(BuyPageStrings.serverErrorMessage)
                                    else -> "Error ${throwable.code()} : ${JSONObject(errorBody.toString()).getString("message")}"
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                "Error: IOException"
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                "Error: JSONException (Unable to parse json response)"
                            }
                        }
                        is SocketTimeoutException ->
                            "Error: SocketTimeout Exception"

                        else -> "Something went wrong at the moment!"
                    }

                    // Channel errors use a short toast and then the same retry dialog as the other
                    // purchases.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    progressDialog.dismiss()

                    val dialog = RetryDialogFragment()
                    val bundle = Bundle()
                    dialog.arguments = bundle
                    bundle.putString("title", message)
                    GuidedStepSupportFragment.add(requireActivity().supportFragmentManager, dialog)
                }

            })
    }

    /** Method to buy the service of "Pay_Later Type" without paying */
    private fun buyWithoutPaying() {
        // Every value comes from BuyPageActivity; the !! calls require the token, reseller name,
        // subscriber id and service id all to be set.
        payMovieWithoutPaying(
            BuyPageActivity.boxDetail?.token!!,
            BuyPageActivity.boxDetail?.resellerName!!,
            BuyPageActivity.boxDetail?.subscriberID!!,
            BuyPageActivity.tvService?.id!!,
            BuyMovieWithoutPayBody(
                BuyPageActivity.tvService?.subscriptionModel,
                BuyPageActivity.tvService?.id
            )
        )
    }

    /**
     * Called by the confirmation dialog opened for a pay-later BUY, and starts the purchase
     * without payment.
     */
    override fun onSuccess() {
        buyWithoutPaying()
    }

    override fun onCreateGuidance(bundle: Bundle?): GuidanceStylist.Guidance {
        // The guidance texts are empty because onViewCreated fills the header views directly by
        // id.
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return NewBuyGuidanceFragment()
    }

    /** Method to return the action is selected in the fragment */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action != null) {
            // Id 0 is the PROCEED TO PAYMENT or BUY action and id 1 is CANCEL, as built in
            // onCreateActions. A null paymentMethod in pay-later mode only occurs in the BUY-only
            // layout.
            if (action.id == 0L){
                // Ask for User Confirmation Here
                if (
                    BuyPageActivity.paymentType == PaymentType.PAY_LATER
                    && paymentMethod == null
                ) {
                    // The dialog shows the pay-later template body. Confirming calls back
                    // onSuccess on this fragment.
                    AppUtils.showConfirmDialog(
                        requireActivity(),
                        BuyPageActivity.payLaterResponse?.payLaterTemplate?.body, this)
                } else {
                    // Khalti is matched case-insensitively, so both the default value and the
                    // sub-action title reach the gateway.
                    if (paymentMethod?.equals("Khalti Scan Pay", ignoreCase = true) == true){
                        openPaymentGateway("Khalti Scan Pay")
                    } else {
                        // Anything that does not lowercase to "wallet", including "epayment" and
                        // "EPAYMENT", opens the generic gateway.
                        when (paymentMethod?.lowercase(Locale.getDefault())) {
                            "wallet" -> {
                                if (paymentMethod == "wallet") {
                                    // Wallet purchases branch on the subscription type. Each
                                    // builds a one-item request with quantity 1 and "wallet" as
                                    // the payment method, and types not listed do nothing.
                                    when (BuyPageActivity.subscriptionType) {
                                        SubscriptionType.PACKAGE_SUBSCRIPTION -> {
                                            // Package purchases send the selected sale id, not the
                                            // package id.
                                            val packagesList = ArrayList<PackagesItem>(1)
                                            packagesList.add(
                                                PackagesItem(
                                                    1,
                                                    selectedSale?.id?.toLong()
                                                ))

                                            subscribePackage(
                                                PackagesSubscription(
                                                    "wallet",
                                                    packagesList
                                                )
                                            )/** Package Subscription Here */
                                        }
                                        SubscriptionType.MOVIE_SUBSCRIPTION -> {
                                            // Movie and TV show purchases require
                                            // tvService.subscriptionModel to be set.
                                            val subscriptionModel = BuyPageActivity.tvService?.subscriptionModel!!
                                            subscribeMovie("Bearer ${BuyPageActivity.boxDetail?.token!!}", MoviesSubscription(arrayListOf(MoviesItem(
                                                1,
                                                BuyPageActivity.tvService?.id!!
                                            )), "wallet", subscriptionModel))
                                        }
                                        SubscriptionType.TV_SHOW_SUBSCRIPTION -> {
                                            subscribeTvShow("Bearer ${BuyPageActivity.boxDetail?.token!!}", TvShowsSubscription(arrayListOf(TvShowItem(
                                                1,
                                                BuyPageActivity.tvService?.id!!
                                            )), "wallet", BuyPageActivity.tvService?.subscriptionModel!!))
                                        }
                                        SubscriptionType.CHANNEL_SUBSCRIPTION -> {
                                            // Channel items take the service id first and the
                                            // quantity second, the reverse order of the movie and
                                            // TV show items.
                                            val channels: Array<ChannelSubscriptionItem> = arrayOf(
                                                ChannelSubscriptionItem(
                                                    BuyPageActivity.tvService?.id!!,
                                                    1
                                                )
                                            )
                                            subscribeChannel(
                                                ChannelsSubscription(
                                                    channels,
                                                    "wallet"
                                                )
                                            )/** Channel Subscription Here */
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            else -> openPaymentGateway("epayment")
                        }
                    }
                }
            } else if (action.id == 1L) {
                (activity as BuyPageActivity).setResult(Activity.RESULT_CANCELED)
                // Cancel returns RESULT_CANCELED. The cast requires the host to be a
                // BuyPageActivity.
                activity?.finish()
            } else if (action.id == couponActionId.toLong()) {
                // Open Discount Coupon Activity
                openDiscountCoupon()
            } else if (action.id == voucherActionId.toLong()) {
                // Open Voucher Screen
                openVoucher()
            }
        }
        // The base handler runs for every click after the dispatch above.
        super.onGuidedActionClicked(action)
    }

    /** Method to subscribe the package token */
    private fun subscribePackage(subscription: PackagesSubscription) {
        // The response is handled by SubscriptionCallback, which receives the progress dialog and
        // this fragment. BuyPageActivity.boxDetail must be non-null.
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()
        val boxDetail = BuyPageActivity.boxDetail!!

        getApiService()?.buyPackage("Bearer ${boxDetail.token}", boxDetail.serial, subscription)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(SubscriptionCallback(progressDialog, this))
    }
}

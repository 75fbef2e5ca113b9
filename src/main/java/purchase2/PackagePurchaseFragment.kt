/*
 * Presents a leanback guided-step purchase screen for a TV package or service: the user picks a
 * package, a duration and a payment method, sees the amount, and then proceeds or cancels.
 * onCreateActions builds the rows from fragment arguments and chooses wallet or epayment by
 * comparing the price with the wallet balance. onSubGuidedActionClicked then updates
 * selectedPackage, selectedSale and paymentMode and refreshes the affected rows through
 * updateBalanceState. On proceed, a wallet purchase goes to subscribePackage, whose result
 * SubscribePackageCallback handles; anything else opens EPaymentActivity, whose result comes back
 * through onActivityResult. Both paths set the host activity's result and finish it.
 */
package purchase2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import com.bumptech.glide.Glide

import app.utils.AppUtils
import app.utils.ToastHelper

import app.purchase.nav.ActionTypes
import app.purchase.nav.BuyPageDrawables
import app.purchase.nav.BuyPageLayouts
import app.purchase.nav.ViewIds

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

import network.RetrofitFactory

import np.com.geniussystems.tv.service.purchaselib.ServiceType
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.model.EPaymentStore
import np.com.geniussystems.tv.service.purchaselib.model.TVService
import np.com.geniussystems.tv.service.purchaselib.network.ApiService
import np.com.geniussystems.tv.service.purchaselib.network.model.balance.Balance
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageItem
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.PackageSale
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesItem
import np.com.geniussystems.tv.service.purchaselib.network.model.subscription.packages.PackagesSubscription
import np.com.geniussystems.tv.service.purchaselib.ui.page.EPaymentActivity
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity

/**
 * Keeps the current choice in selectedPackage, selectedSale and paymentMode. It also keeps the row
 * objects, so their descriptions and check states can be edited in place and redrawn with
 * notifyActionChanged.
 */
class PackagePurchaseFragment : GuidedStepSupportFragment() {

    /**
     * Title text found in the custom layout in onViewCreated. It shows the chosen package name,
     * since onCreateGuidance supplies an empty title.
     */
    private var titleView: TextView? = null
    /**
     * Set from the "packages" argument in onCreateActions; stays null when the fragment is opened
     * for a single service without that argument.
     */
    private var packages: List<PackageItem>? = null
    /**
     * Wallet balance from the "balance" argument; wherever it or its value is null, the price
     * comparisons use 0.0.
     */
    private var balance: Balance? = null

    private val cancelActionId = 1
    private val proceedActionId = 0

    /**
     * Ids for the selector rows. Package and duration choices are matched by these values as
     * checkSetId, while both payment choices reuse paymentActionId as their id.
     */
    private val packageActionId = -10
    private val durationActionId = -11
    private val paymentActionId = -12
    private val amountActionId = -13

    /**
     * Set from arguments: tvService in onCreate, serviceType and boxDetail in onViewCreated.
     * tvService.price drives the no-package flow, and boxDetail supplies the token, serial and
     * server URL.
     */
    private var tvService: TVService? = null
    private var serviceType: ServiceType? = null
    private var boxDetail: BoxDetail? = null

    /**
     * Row objects kept so that later clicks can change their descriptions, check states and
     * enabled states; durationAction stays null when no duration selector was added.
     */
    private var packagesAction: GuidedAction?=null
    private var durationAction: GuidedAction?=null
    private var paymentMethodAction: GuidedAction?=null
    private var epaymentAction: GuidedAction?=null
    private var walletAction: GuidedAction?=null
    private var amountAction: GuidedAction?=null

    /**
     * Current selection. selectedSale supplies the amount shown, the id sent for wallet and
     * epayment purchases, and the price checked in updateBalanceState.
     */
    private var selectedPackage: PackageItem? = null
    private var selectedSale: PackageSale? = null
    /**
     * Payment path used on proceed: set in lowercase by code, or to the uppercase sub-action title
     * when a payment choice is clicked.
     */
    private var paymentMode: String?=null

    /**
     * Built on first use and then cached. boxDetail.resourceURL is read at that moment, so the
     * first call must come after onViewCreated has set boxDetail; otherwise a null URL is passed
     * and kept.
     */
    private val apiServiceLazy: Lazy<ApiService?> = lazy { createApiService(this@PackagePurchaseFragment) }

    private val pageName = "buypage"

    protected fun getApiService(): ApiService? = apiServiceLazy.value

    /**
     * durationsShown is set by addDurationActions, and tickCount counts layout requests in the
     * actions stylist; together they decide which row gets the highlighted layout.
     */
    private var durationsShown = false
    private var tickCount = 0

    companion object {
        /**
         * Builds the ApiService from the box's resource URL; if the factory returns null, the safe
         * call yields null and subscribePackage skips the request.
         */
        private fun createApiService(fragment: PackagePurchaseFragment): ApiService? = RetrofitFactory.getRetrofit(fragment.boxDetail?.resourceURL, fragment.requireActivity())?.create(ApiService::class.java)
    }

    /**
     * Create basic action
     */
    private fun buildAction(context: Context, actions: MutableList<GuidedAction>, actionId: Int, title: String, description: String, isFocusable: Boolean, subActions: List<GuidedAction>?) {
        // Plain row with no check group; every caller passes isFocusable false and no sub-actions.
        val action = GuidedAction
            .Builder(context)
            .id(actionId.toLong())
            .title(title)
            .description(description)
            .hasNext(isFocusable)
            .subActions(subActions)
            .build()
        actions.add(action)
    }

    /**
     * Create actions with extra fields
     */
    private fun buildActionWithFlags(context: Context, actionId: Int, title: String, description: String, isFocusable: Boolean, subActions: List<GuidedAction>?, isChecked: Boolean, checkSetId: Boolean, infoOnly: Boolean, checkSetIdChoice: Int, focusable: Boolean): GuidedAction?{
        // The infoOnly argument is passed to enabled, and the checkSetId argument is passed to
        // infoOnly. checkSetIdChoice is applied only when isFocusable is false and infoOnly is
        // true, which is how the sub-action choices get their group; selector rows pass
        // isFocusable true and skip it.
        val action: GuidedAction=if (!(!isFocusable && infoOnly))
            GuidedAction
                .Builder(context)
                .id(actionId.toLong())
                .title(title)
                .enabled(infoOnly)
                .focusable(focusable)
                .description(description)
                .subActions(subActions)
                .infoOnly(checkSetId)
                .checked(isChecked)
                .build()
        else
            GuidedAction
                .Builder(context)
                .id(actionId.toLong())
                .title(title)
                .enabled(infoOnly)
                .focusable(focusable)
                .description(description)
                .subActions(subActions)
                .infoOnly(checkSetId)
                .checked(isChecked)
                .checkSetId(checkSetIdChoice)
                .build()
        return action
    }

    /**
     * Add Duration related items to menu
     */
    private fun addDurationActions(packageSales: List<PackageSale>, actions: MutableList<GuidedAction>?){
        // Nothing is added until onCreateActions has stored the package list.
        val packages = packages ?: return

        // Only show durations if there are more than 1 options
        if ((packages.size == 1 && packages[0].packageForSale!!.size > 1) || packages.size > 1){
            // For example, one package with three sales, or two packages of any kind, gets here,
            // while one package with a single sale adds nothing. The flag moves the stylist's
            // highlighted layout from the third to the fourth request.
            durationsShown = true

            val durationActions = mutableListOf<GuidedAction>()
            // The first duration starts checked, matching selectedSale set in onCreateActions.
            packageSales.forEachIndexed { index, packageSale ->
                durationActions.add(buildActionWithFlags(requireActivity(), packageSale.id!!, packageSale.duration ?: "", packageSale.description ?: "", false, null, index == 0, false, true, durationActionId, true)!!)
            }
            // Selection made from the tv menu: replace the existing duration options
            if (actions == null){
                // A null list means a refresh after a package change: the selector's sub-actions
                // are replaced with the new package's sales. Nothing happens if no selector was
                // built at creation.
                durationAction?.subActions?.clear()
                durationAction?.setSubActions(durationActions)
            } else {
                // Only add the duration selector when the first package has more than one duration
                if (packages[0].packageForSale!!.size > 1){
                    // Its description starts as the first sale's duration, because selectedSale
                    // was set just before this call.
                    durationAction = buildActionWithFlags(requireActivity(), durationActionId, "DURATION", selectedSale?.duration ?: "Select the duration", true, durationActions, false, false, true, 3, true)
                    actions.add(durationAction!!)
                }
            }
        }
    }

    /**
     * Start purchase through epayment
     */
    private fun startEpayment(method: String){
        // Returns without doing anything when boxDetail, the selected sale or tvService is
        // missing; boxDetail is only set once onViewCreated has run.
        val boxDetail= this.boxDetail ?: return
        val pack=selectedSale ?: return
        val tv=tvService ?: return

        val store = EPaymentStore(
            boxDetail.token,
            boxDetail.resourceURL,
            boxDetail.resellerName,
            boxDetail.resellerId,
            boxDetail.subscriberID,
            boxDetail.serial,
            1,
            pack.id!!,
            tv.subscriptionModel,
            ServiceType.PACKAGE,
            method
        )

        // The store and the service type travel as Serializable extras, and request code 1029 is
        // what onActivityResult matches.
        val intent = Intent(requireActivity(), EPaymentActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("ARG_EPAYMENT_STORE", store)
        bundle.putSerializable("ARG_SERVICE_TYPE", ServiceType.PACKAGE)
        intent.putExtras(bundle)

        // start the activity
        startActivityForResult(intent, 1029)
    }

    /**
     * Handles only request 1029 from startEpayment, and either outcome finishes the host activity.
     * A success shows a toast and sets RESULT_OK; anything else sets RESULT_CANCELED and shows the
     * returned "message" extra, or a default cancel text when there is none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1029) {
            if (resultCode == Activity.RESULT_OK) {
                ToastHelper.showToast(requireContext(), "Payment Successful!")
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                var message = "Payment Canceled!"
                data?.let {
                    it.getStringExtra("message")?.let { msg ->
                        message = msg
                    }
                }
                ToastHelper.showToast(requireContext(), message)
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateActions reads balance again when a package list is supplied.
        this.tvService = arguments?.getSerializable("ARGS_TV_SERVICE") as TVService
        this.balance = arguments?.getSerializable("balance") as Balance?
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Places the focused action row 20% from the top of the list.
        guidedActionsStylist.actionsGridView.setWindowAlignmentOffsetPercent(20.0f)
        guidanceStylist.iconView.visibility = View.VISIBLE
        // packages is assigned in onCreateActions; while it is null no image is loaded here.
        packages?.let {
            Glide.with(requireActivity()!!).load(it[0].image).into(guidanceStylist.iconView)
        }

        titleView = v.findViewById(ViewIds.packageTitle)
        // serviceType and boxDetail are read here rather than in onCreate, so startEpayment,
        // subscribePackage and the lazy ApiService all depend on the view having been created.
        this.serviceType = arguments?.getSerializable("ARGS_SERVICE_TYPE") as ServiceType?
        this.boxDetail = arguments?.getSerializable("ARGS_BOX_DETAILS") as BoxDetail?
        if(tvService!!.price!!<=(balance?.balance?:0.0)){
            v.findViewById<TextView>(ViewIds.balanceNotice)?.text="You have sufficient balance to buy the package using wallet"
        }
        v.findViewById<TextView>(ViewIds.headerLabel)?.text="Purchase details for"
        titleView?.text = packages?.get(0)?.name ?: ""
        v.findViewById<TextView>(ViewIds.balanceNotice)?.visibility=View.GONE
        v.findViewById<TextView>(ViewIds.walletBalance)?.text="Wallet Balance BDT. ${balance?.balance}"
        v.findViewById<TextView>(ViewIds.walletBalance)?.visibility=View.VISIBLE

        super.onViewCreated(v, savedInstanceState)
    }

    /**
     * Two flows depend on the "packages" argument. With it, the rows are package, duration,
     * payment method, amount, proceed and cancel; without it, a single service priced by
     * tvService.price gets only payment, amount, proceed or buy, and cancel rows.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if((arguments?.getSerializable("packages"))!=null){
            packages = arguments?.getSerializable("packages") as List<PackageItem>
            balance = arguments?.getSerializable("balance") as Balance?

            // Assign first package/duration as selected
            selectedPackage = packages!![0]
            // The first sale of the first package gives the initial amount and duration; later
            // changes happen in onSubGuidedActionClicked.
            selectedSale = packages!![0].packageForSale?.get(0)

            packages?.let { m->
                if (m.isNotEmpty()) {
                    val packagesArrayList = mutableListOf<GuidedAction>()

                    // Display special layout without dropdown menu when one package
                    if (m.size == 1) {
                        // A single package gets an info-only row showing its name and description,
                        // with no package choice to make.
                        val item = m[0]

                        val label = "${item.name}   ${item.description}"
                        val action = GuidedAction
                            .Builder(context)
                            .id(packageActionId.toLong())
                            .title(item.name)
                            .enabled(true)
                            .focusable(true)
                            .description(item.description)
                            .infoOnly(true)
                            .build()
                        actions.add(action)

                        m[0].packageForSale?.let { addDurationActions(it, actions) }
                    } else {
                        // Each package becomes a sub-action with its own id, grouped by checkSetId
                        // packageActionId; the first one starts checked to match selectedPackage.
                        m.forEachIndexed { index, packageItem ->
                            val action = buildActionWithFlags(requireActivity(), packageItem.id!!, packageItem.name ?: "", packageItem.description ?: "", false, null, index == 0, false, true, packageActionId, true)
                            packagesArrayList.add(action!!)
                        }

                        // Selectively add package action once when packages size is not one
                        packagesArrayList?.let {
                            // The selector's description shows the chosen package's name, and the
                            // duration rows follow it.
                            packagesAction = buildActionWithFlags(requireActivity(), packageActionId, "PACKAGES", selectedPackage?.name ?: "Select the packages", true, packagesArrayList, false, false, true, 3, true)
                            actions.add(packagesAction!!)
                            m[0].packageForSale?.let { addDurationActions(it, actions) }
                        }
                    }
                }
                // The first package's first sale decides the initial payment method. For example,
                // priceWithVat 500.0 with a balance of 600.0 checks WALLET and sets paymentMode
                // "wallet"; with a null balance, 0.0 is used and EPAYMENT is chosen for any
                // positive price.
                val paymentActions = mutableListOf<GuidedAction>()
                // Add epayment & wallet options under payment gateway selection menu
                epaymentAction=buildActionWithFlags(requireActivity(), paymentActionId, "EPAYMENT", "Proceed to select one of the payment gateways available.", false, null, !((m[0].packageForSale?.get(0)?.priceWithVat)!! <= (balance?.balance?:0.0)), false, true, paymentActionId, true)
                paymentActions.add(epaymentAction!!)
                if((m[0].packageForSale?.get(0)?.priceWithVat)!!<= (balance?.balance?:0.0)){
                    walletAction=buildActionWithFlags(requireActivity(), paymentActionId, "WALLET", "You have sufficient balance in your wallet.", false, null, true, false, true, paymentActionId, true)
                }else{
                    // When the balance falls short, the wallet choice stays listed but cannot take
                    // focus.
                    walletAction=buildActionWithFlags(requireActivity(), paymentActionId, "WALLET", "You don't have sufficient balance in your wallet.", false, null, false, false, true, paymentActionId, false)
                }
                paymentActions.add(walletAction!!)
                // Lowercase mode strings. onGuidedActionClicked compares case-insensitively against "wallet".
                paymentMode=if((m[0].packageForSale?.get(0)?.priceWithVat)!!<= (balance?.balance?:0.0)) "wallet" else "epayment"
                paymentMethodAction=buildActionWithFlags(requireActivity(), paymentActionId, "PAYMENT METHOD", if((m[0].packageForSale?.get(0)?.priceWithVat)!!<= (balance?.balance?:0.0)) "WALLET" else "EPAYMENT", true, paymentActions, false, false, true, 3, true)
                actions.add(paymentMethodAction!!)

                // Display-only amount row: it is disabled, info-only and not focusable.
                amountAction=buildActionWithFlags(requireActivity(), amountActionId, "AMOUNT", "BDT. ${selectedSale?.priceWithVat}", false, null, false, true, false, 3, false)
                actions.add(amountAction!!)

                // proceedActionId and cancelActionId are what onGuidedActionClicked dispatches on.
                buildAction(requireContext(),actions, proceedActionId, "PROCEED TO PAYMENT", "", false, null)

                buildAction(requireContext(),actions,cancelActionId,"CANCEL","",false,null)
            }
        }else{
            // With a short balance only BUY is offered. paymentMode stays null, so onGuidedActionClicked sends it
            // through epayment.
            if((balance?.balance?:0.0)<tvService!!.price!!){
                buildAction(requireActivity(),actions,proceedActionId,"BUY","",false,null)
            }else{
                // The balance covers the service price, so both payment choices are offered with
                // WALLET preselected, and the amount row shows tvService.price.
                val paymentActions = mutableListOf<GuidedAction>()
                epaymentAction=buildActionWithFlags(requireActivity(), paymentActionId, "EPAYMENT", "Proceed to select one of the payment gateways available.", false, null, !(tvService!!.price!! <= (balance?.balance?:0.0)), false, true, paymentActionId, true)
                paymentActions.add(epaymentAction!!)
                if((tvService!!.price!!<= (balance?.balance?:0.0))){
                    walletAction=buildActionWithFlags(requireActivity(), paymentActionId, "WALLET", "You have sufficient balance in your wallet.", false, null, true, false, true, paymentActionId, true)
                }else{
                    walletAction=buildActionWithFlags(requireActivity(), paymentActionId, "WALLET", "You don't have sufficient balance in your wallet.", false, null, false, false, true, paymentActionId, false)
                }
                paymentActions.add(walletAction!!)
                paymentMode=if((tvService!!.price!!<= (balance?.balance?:0.0))) "wallet" else "epayment"
                paymentMethodAction=buildActionWithFlags(requireActivity(), paymentActionId, "PAYMENT METHOD", if((tvService!!.price!!<= (balance?.balance?:0.0))) "WALLET" else "EPAYMENT", true, paymentActions, false, false, true, 3, true)
                actions.add(paymentMethodAction!!)
                amountAction=buildActionWithFlags(requireActivity(), amountActionId, "AMOUNT", "BDT. ${tvService?.price}", false, null, false, true, false, 3, false)
                actions.add(amountAction!!)
                buildAction(requireActivity(),actions,proceedActionId,"PROCEED TO PAYMENT","",false,null)
            }
            // CANCEL is added in both cases of the no-package flow.
            buildAction(requireActivity(),actions,cancelActionId,"CANCEL","",false,null)
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {

            override fun onProvideItemLayoutId(): Int {
                // The count runs across every call, so the third call gets the highlighted layout,
                // or the fourth when durationsShown is set; all other calls use the default.
                // setTickCount lets callers restart the count.
                tickCount++
                if (tickCount == 3 && !durationsShown) {
                    return ActionTypes.highlightedItem
                }
                if (durationsShown && tickCount == 4) {
                    return ActionTypes.highlightedItem
                }

                return super.onProvideItemLayoutId()
            }

            /**
             * Custom layout for the whole actions list.
             */
            override fun onProvideLayoutId(): Int = ActionTypes.actionsList

            override fun onCreateViewHolder(parent: ViewGroup?): GuidedActionsStylist.ViewHolder {
                return super.onCreateViewHolder(parent)!!
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The guidance is empty; the package name is shown through titleView and the image through
        // the icon view instead.
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = PurchaseActionPresenter()
    override fun onProvideTheme(): Int {
        return BuyPageLayouts.buyPageTheme
    }

    override fun onSubGuidedActionClicked(action: GuidedAction?): Boolean {
        // Package choice: find the package by the clicked sub-action's id, reset to its first
        // sale, then refresh the title, image, duration rows and payment state.
        if (action?.checkSetId == packageActionId) {
            selectedPackage = packages?.filter { it.id == action?.id?.toInt() }?.get(0)
            titleView?.text = selectedPackage?.name
            packagesAction?.setDescription(action?.title)
            selectedSale = selectedPackage?.packageForSale?.get(0)

            notifyActionChanged(findActionPositionById(packageActionId.toLong()))

            // Also change duration
            durationAction?.setDescription(selectedPackage?.packageForSale?.get(0)?.duration)
            // A package with a single sale leaves the duration row visible but disabled and
            // unfocusable.
            if (selectedPackage?.packageForSale?.size==1){
                durationAction?.setEnabled(false)
                durationAction?.setFocusable(false)
            }else{
                durationAction?.setEnabled(true)
                durationAction?.setFocusable(true)
            }
            selectedPackage?.packageForSale?.let {
                // Rebuilds the duration sub-actions for the new package, with the first one
                // checked to match selectedSale.
                addDurationActions(it, null)
            }
            notifyActionChanged(findActionPositionById(durationActionId.toLong()))
            // Checks again whether the wallet can pay the new sale's price.
            updateBalanceState()
            loadImage(selectedPackage)

        } else if (action?.checkSetId == durationActionId) {
            durationAction?.setDescription(action?.title)
            // Duration choice: selectedSale becomes the sale whose id matches the sub-action id.
            selectedSale = selectedPackage?.packageForSale?.filter { it.id == action?.id?.toInt() }?.get(0)
            notifyActionChanged(findActionPositionById(durationActionId.toLong()))
            updateBalanceState()
        }else if(action?.id==paymentActionId.toLong()){
            // Both payment sub-actions share paymentActionId as their id, so they are told apart
            // only by title; onGuidedActionClicked lowercases it.
            paymentMode=action?.title as String?
            paymentMethodAction?.setDescription(action?.title)
            notifyActionChanged(findActionPositionById(paymentActionId.toLong()))
        }

        // The base result decides whether the sub-action list closes after the choice.
        return super.onSubGuidedActionClicked(action)
    }

    /**
     * Load image from url
     */
    private fun loadImage(item: PackageItem?){
        // Shows the default package drawable while the image loads.
        Glide.with(requireActivity())!!.load(item?.image).placeholder(BuyPageDrawables.defaultPackageImage).into(guidanceStylist.iconView)
    }

    /**
     * Called after a package or duration change. It updates the amount row from selectedSale and
     * resets the payment choice: WALLET is checked when affordable, otherwise WALLET is disabled
     * and EPAYMENT is checked.
     */
    private fun updateBalanceState(){
        amountAction?.setDescription("BDT. ${selectedSale?.priceWithVat}")
        // Same rule as onCreateActions: equal counts as sufficient and a null balance is 0.0. For example,
        // 750.0 against 700.0 switches to epayment. Throws if the selected sale has no
        // priceWithVat.
        if(selectedSale?.priceWithVat!!<=balance?.balance?:0.0){
            walletAction?.setDescription("You have sufficient balance in your wallet.")
            walletAction?.setFocusable(true)
            walletAction?.setEnabled(true)
            walletAction?.setChecked(true)
            epaymentAction?.setChecked(false)
            paymentMethodAction?.setDescription(walletAction?.title)
            paymentMode="wallet"
        }else{
            walletAction?.setDescription("You don't have sufficient balance in your wallet.")
            walletAction?.setChecked(false)
            walletAction?.setFocusable(false)
            walletAction?.setEnabled(false)
            epaymentAction?.setChecked(true)
            paymentMode="epayment"
            paymentMethodAction?.setDescription(epaymentAction?.title)
        }
        // Rows are redrawn only after all edits, at positions looked up from their ids.
        notifyActionChanged(findActionPositionById(amountActionId.toLong()))
        notifyActionChanged(findActionPositionById(paymentActionId.toLong()))
    }


    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action?.id == proceedActionId.toLong()) {
            // Any mode other than wallet, including null, goes to the epayment screen; wallet buys
            // through the API using the selected sale's id.
            if(paymentMode?.lowercase(Locale.getDefault())!="wallet"){
                startEpayment("epayment")
            }else{
                val packageId=selectedSale?.id?.toLong()
                val packageSale=PackagesSubscription("wallet", arrayListOf(PackagesItem(1, packageId)))
                subscribePackage(this.boxDetail!!.token!!,this.boxDetail!!.serial!!,packageSale)
            }
        } else if (action?.id == cancelActionId.toLong()) {
            Intent().also { intent ->
                (activity as PackageListActivity).setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }
        super.onGuidedActionClicked(action)
    }

    /**
     * Handle package purchase using wallet
     */
    fun subscribePackage(token: String, serial: String, data: PackagesSubscription){
        // The dialog is shown before the request and hidden in SubscribePackageCallback. If there
        // is no ApiService, the chain yields null and the dialog is dismissed at once.
        val progressDialog = AppUtils.showProgressDialog(requireActivity())
        progressDialog.show()
        // The token is sent as a Bearer value, and the serial comes from boxDetail. Network work
        // runs on the IO scheduler and the callback runs on the main thread, where it touches the
        // activity.
        getApiService()
            ?.buyPackage("Bearer $token",boxDetail!!.serial , data)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(
                AndroidSchedulers
                    .mainThread()
            )
            ?.subscribeWith(SubscribePackageCallback(progressDialog,this)) ?: progressDialog.dismiss()
    }

    /**
     * Accessors for the stylist's layout counter and the duration flag.
     */
    fun getTickCount()=tickCount

    fun setTickCount(v: Int){
        tickCount=v
    }

    fun getDurationsShown()=durationsShown
}

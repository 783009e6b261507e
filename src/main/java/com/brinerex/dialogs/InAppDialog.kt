/*
 * Premium-purchase dialog. show records the caller's analytics event and opens the fragment, which
 * logs IN_APP_OPEN while building its AlertDialog. Each of the two buttons gets a purchase click
 * listener and a billing request passed to runWhenConnected. The licence text view starts hidden
 * but is link-enabled, and Cancel simply dismisses.
 */
package com.brinerex.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brinerex.R
import com.brinerex.analytics.AnalyticEvents
import com.brinerex.analytics.ILogHelper
import com.brinerex.analytics.LogHelper
import com.brinerex.premium.PremiumHelperImpl
import unnamed.BillingTask
import unnamed.ColorListCallback
import unnamed.CurrencyLabelUpdater
import unnamed.PremiumPurchaseClickListener
import unnamed.ProductDetailsListener

class InAppDialog : DialogFragment() {

    companion object {
        fun show(fm: FragmentManager, eventName: AnalyticEvents) {
            // show commits through a fragment transaction, so this event is logged before the
            // dialog appears. Opening the dialog this way records two events: the caller's and
            // IN_APP_OPEN.
            InAppDialog().show(fm, "InAppDialog")
            LogHelper.getLogger().logEventOnly(eventName)
        }
    }

    private lateinit var messageView: TextView
    private val premiumHelper = PremiumHelperImpl.instance
    private val logHelper: ILogHelper = LogHelper.getLogger()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        logHelper.logEventOnly(AnalyticEvents.IN_APP_OPEN)

        val builder = AlertDialog.Builder(requireContext())
        val v = requireActivity().layoutInflater.inflate(R.layout.dialog_pro_packs, null)

        builder.setView(v)
        // !! turns a missing tv_licenses view into an immediate NullPointerException.
        messageView = v.findViewById<TextView>(R.id.tv_licenses)!!
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.visibility = View.GONE

        bindPurchaseButton(
            v,
            R.id.btn_purchase_1,
            "pro.monthly.1",
            AnalyticEvents.IN_APP_CLICK_MONTH
        )
        bindPurchaseButton(
            v,
            R.id.btn_purchase_2,
            "pro.monthly.6",
            AnalyticEvents.IN_APP_CLICK_MONTH_6
        )

        builder.setNegativeButton(R.string.status_cancel, null)
        return builder.create()
    }


    private fun bindPurchaseButton(
        v: View,
        id: Int,
        productId: String,
        eventName: AnalyticEvents
    ) {
        // The unsafe cast throws if the id is missing or its view is not a Button.
        val button = v.findViewById<View>(id) as Button
        // An empty productId leaves a disabled button showing ---, with no listener and no billing
        // request.
        if (productId.isNotEmpty()) {
            button.setOnClickListener(PremiumPurchaseClickListener(this, productId, eventName))
            // The BillingTask carries the product id, the helper and a nested listener chain that
            // ends with CurrencyLabelUpdater, which holds this button and fragment.
            premiumHelper.runWhenConnected(
                BillingTask(
                    productId,
                    premiumHelper,
                    ProductDetailsListener(
                        premiumHelper,
                        productId,
                        ColorListCallback(
                            9,
                            CurrencyLabelUpdater(
                                button,
                                this
                            )
                        )
                    ),
                    2
                )
            )
        } else {
            button.text = "---"
            button.isEnabled = false
        }
    }

}

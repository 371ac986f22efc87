/*
 * Builds the rows of the fast-balance widget list, one RemoteViews per entry of the shared
 * FastBalanceWidgetProvider.fastBalanceList, using the provider's listItemLayoutTheme layout. The
 * widget host asks getCount for the size and then calls getViewAt for each position, so both must
 * read the same list. The lifecycle hooks are empty, so each row reflects the list as it is when
 * that row is requested.
 */
package com.lanteza.features.fastbalance.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bristolcountysavings.imobile.R
import com.lanteza.utils.AccessibilityUtils

import kotlinx.coroutines.`AwaitKt$1`

class FastBalanceRemoteViewsFactory(
        private val context: Context,
        private val accessiblityUtils: AccessibilityUtils) : RemoteViewsService.RemoteViewsFactory {

    override fun onCreate() {

    }

    override fun onDataSetChanged() {

    }

    override fun onDestroy() {

    }

    override fun getCount(): Int = FastBalanceWidgetProvider.fastBalanceList.size

    /**
     * Liability accounts show the ledger balance as the main amount and leave the second line
     * blank; all other accounts show the available balance, with the ledger balance below it after
     * the "current" label.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val accountInfo = FastBalanceWidgetProvider.fastBalanceList[position]
        val view = RemoteViews(context.packageName, FastBalanceWidgetProvider.listItemLayoutTheme)
        view.setTextViewText(R.id.tv_account_name, accountInfo.nickname)
        val accountInfoText = accountInfo.accountNumber + `AwaitKt$1`.substring(";`=", 1083) + accountInfo.type
        view.setTextViewText(R.id.tv_account_info, accountInfoText)

        // TextUtils.isEmpty treats null and "" alike, so the profile-name line is removed with
        // GONE in both cases.
        if (!android.text.TextUtils.isEmpty(accountInfo.profileName)) {
            view.setTextViewText(R.id.tv_account_nickname, accountInfo.profileName)
            view.setViewVisibility(R.id.tv_account_nickname, View.VISIBLE)
        } else {
            view.setViewVisibility(R.id.tv_account_nickname, View.GONE)
        }

        if (accountInfo.isLiability) {
            view.setTextViewText(R.id.tv_available_balance, accountInfo.displayLedgerBalance)
            // The spoken description comes from the raw balance via readAmount, not from the
            // display string.
            view.setContentDescription(R.id.tv_available_balance, accessiblityUtils.readAmount(accountInfo.ledgerBalance))

            view.setTextViewText(R.id.tv_current_balance, "")

        } else {

            view.setTextViewText(R.id.tv_available_balance, accountInfo.displayAvailableBalance)
            view.setContentDescription(R.id.tv_available_balance, accessiblityUtils.readAmount(accountInfo.availableBalance))

            view.setTextViewText(R.id.tv_current_balance, context.resources.getString(R.string.fastbalance_widget_fast_balance_current) + " " + accountInfo.displayLedgerBalance)
            view.setContentDescription(R.id.tv_current_balance, context.resources.getString(R.string.fastbalance_widget_fast_balance_current) + " " + accessiblityUtils.readAmount(accountInfo.ledgerBalance))
        }
        return view
    }

    /**
     * Returning null lets the widget host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions; with hasStableIds false, the host does not rely on them across data
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}

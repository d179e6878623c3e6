/*
 * Clears the view model's report rows, then requests profit, sale revenue and return-sell data,
 * passing each emitted value to that report's own handler.
 */
package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.ReportViewModel
import kotlinx.coroutines.flow.collectLatest

internal class ReportLoader(private val viewModel: ReportViewModel) {
    suspend fun load() {
        viewModel.reportRows.clear()
        viewModel.getBaseRepository().request(
            ApiAction.PROFIT,
            mapOf("type" to "profit")
        ).collectLatest { ReportProfitStatusHandler(viewModel).handle(it) }
        // This request starts only after the profit flow completes, because collectLatest suspends
        // until then; a flow that never completes would keep this and the return-sell request from
        // running.
        viewModel.getBaseRepository().request(
            ApiAction.REPORT_SELL_REVENUE,
            mapOf("type" to "saleRevenue")
        ).collectLatest { ReportRevenueStatusHandler(viewModel).handle(it) }
        viewModel.getBaseRepository().request(
            ApiAction.REPORT_RETURN_SELL,
            mapOf("type" to "returnSell")
        ).collectLatest { ReportReturnSellStatusHandler(viewModel)(it) }
    }
}

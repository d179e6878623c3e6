package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.models.Units
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UnitsFetcher(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val data = HashMap<String, Any?>().apply {
            // Unlike the product group requests, no nested data object is sent.
            put("select", "unit")
            put("page", page.toString())
            put("search", search)
        }



        viewModel.baseRepository.request(
            ApiAction.UNITS,
            data
        ).collectLatest { result ->
            try {
                // Branches follow the declaration order of EStatus
                when (result.status.ordinal) {
                    // Both the !! and the cast throw on a null value; the catch then posts the
                    // message instead.
                    0 -> viewModel.liveDataH.postValue(result.value!! as Units)
                    1 -> {
                        viewModel.liveDataB.postValue(result.value as String);viewModel.liveDataA.postValue(
                            false
                        )
                    }

                    2 -> {
                        viewModel.liveDataB.postValue(result.value as String);viewModel.liveDataA.postValue(
                            false
                        )
                    }

                    // Status 3 values go to liveDataC; any ordinal above 3 is ignored.
                    3 -> viewModel.liveDataC.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                ex.printStackTrace();viewModel.liveDataB.postValue(ex.message)
            }
        }
    }
}

/*
 * Sends a customer update to the repository and turns each status it emits into view-model state:
 * the loading flag, toast messages and the update flag. All status handling runs inside the
 * collector, and exceptions become toasts rather than ending the flow.
 */
package ui.user

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.user.NewUserViewModel
import com.cyvetro.p3integrator.enums.EStatus
import kotlinx.coroutines.flow.collect

suspend fun NewUserViewModel.updateCustomer(customerId: Int, customer: Any) {


    // The id and the new data go together as a single Pair payload.
    baseRepository.request(ApiAction.CUSTOMERS_UPDATE, Pair(customerId, customer))

        .collect { result ->


            try {

                when (result.status) {



                    EStatus.LOADING -> {

                        // LOADING results carry a Boolean that shows or hides loading.
                        isLoading.postValue(result.data as Boolean)

                    }




                    EStatus.ERROR ->
                    {

                        // ERROR carries a String in data, toasted before loading is
                        // cleared.
                        toastMessage.postValue(result.data as String)

                        isLoading.postValue(false)

                    }

                    EStatus.SUCCESS -> {

                          // Success is signalled through updateResult set to true.
                          updateResult.postValue(true)

                    }





                    EStatus.SERVER_TIMEOUT ->
                        {

                                toastMessage.postValue(result.data as String)

                                isLoading.postValue(false)

                        }

                }



            }

            catch (e: Exception) {

                // The exception is caught for each result, so a failed cast skips only that
                // emission.
                e.printStackTrace()

                toastMessage.postValue(e.message)

            }


        }
}

/*
 * Sends a new customer to the repository's add-customer action and mirrors the resulting status
 * stream into the view model's observable state. Each emitted result updates the loading flag, the
 * toast message or the save flag, according to its status.
 */
package ui.user

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.invoice.Customer
import com.cyvetro.p3integrator.ui.user.NewUserViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collect

suspend fun NewUserViewModel.addCustomer(customer: JsonObject) {


    baseRepository.request(ApiAction.ADD_CUSTOMER, customer)

        .collect { result ->


            try {

            when (result.status) {



                EStatus.LOADING -> {

                    // LOADING results carry a Boolean that shows or hides the loading indicator.
                    isLoading.postValue(result.data as Boolean)

                    }




         EStatus.ERROR ->
                 {

                          toastMessage.postValue(result.data as String)
                          isLoading.postValue(false)

                 }

                    EStatus.SUCCESS -> {

             result.data as Customer

                    saveResult.postValue(true)

                    }





                    EStatus.SERVER_TIMEOUT ->
                        {

                          toastMessage.postValue(result.data as String)
                          isLoading.postValue(false)

                        }

                }



            }

        catch (e: Exception) {

            // The exception is caught for each result, so a bad cast ends only that emission and
            // collection goes on.
            e.printStackTrace()

            toastMessage.postValue(e.message)

        }


        }
}

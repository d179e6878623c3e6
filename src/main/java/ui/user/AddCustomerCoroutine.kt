package ui.user

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.invoice.Customer
import com.google.gson.o_2
import kotlinx.coroutines.flow.collect

suspend fun NewUserViewModel.addCustomer(customer: o_2) {


    // Each emission is handled inside its own try, so a failing cast surfaces as a toast and
    // collection continues.
    baseRepository.call(ApiAction.ADD_CUSTOMER, customer)

        .collect { result ->


            try {

            when (result.status) {



                EStatus.LOADING -> {

                    // LOADING carries a Boolean in data.
                    loading.postValue(result.data as Boolean)

                    }




         EStatus.ERROR ->
                 {

                          loading.postValue(false)

                 }

                    EStatus.SUCCESS -> {

             // SUCCESS expects Customer data; any other type throws into the catch below.
             val customer =   (result.data as Customer)!!

                    saveResult.postValue(true)

                    }





                    EStatus.NO_INTERNET ->
                        {

                          loading.postValue(false)

                        }

                }



            }

        catch (e: Exception) {

            e.printStackTrace()

            toastMessage.postValue(e.message)

        }


        }
}

package app.selterio

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.invoice.Customer
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment
import com.cyvetro.p3integrator.ui.setting.SettingFragment
import coroutinecontext.ContextElement
import coroutines.ChildHandle
import coroutines.Job
import coroutines.JobKey
import coroutines.JobSupport
import app.di.PriceFormatter
import flow.SafeFlowCollector
import scope.ScopeCoroutine

/**
 * Fragment result callback for a picked customer; kind 2 checks the context of a flow emission.
 */
class CustomerResultCallback(
    val kind: Int,
    val fragment: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 sets the customer on the sell factor. Every other kind treats the fragment as
     * SettingFragment and saves the picked customer as the default.
     */
    fun onResult(key: String, bundle: Bundle) {
        when (kind) {
            0 -> { // CreateSelteRioFragment
                // From API 33 the typed getParcelable overload is used. Older releases only have
                // the deprecated untyped one.
                val customer: Customer? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("data", Customer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("data")
                }

                val f = fragment as CreateSelteRioFragment
                // The cast throws if the bundle holds no customer under "data".
                f.factorManager.customer = customer as Customer
                f.binding!!.customerInput.setText(customer.name)
                f.binding!!.customerLayout.error = null
                f.binding!!.customerInput.error = null
            }
            else -> { // SettingFragment
                val default: Customer? = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("data", Customer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("data")
                }

                val f = fragment as SettingFragment
                val format = f.customerMapper.format(default)
                // format!! throws if the mapper returns null.
                PriceFormatter.saveSetting(f.requireContext(), EConst.DEFAULT_CUSTOMER.value, format!!)
            }
        }
    }

    /**
     * Kinds 0 and 1 both forward to onResult. Any other kind folds over the emission context, with
     * p1 as the running count.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                onResult(p1 as String, p2 as Bundle)
                return Unit
            }
            1 -> {
                onResult(p1 as String, p2 as Bundle)
                return Unit
            }
            else -> {
                // Counts matching context elements; a job must descend from the collector's job
                val count = (p1 as Number).toInt()
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = (fragment as SafeFlowCollector).collectContext.get(key)
                // For the Job key, the emission job is walked up through ScopeCoroutine parents.
                // The walk stops at the collector's job, a non-scope job, or a missing parent.
                if (key === JobKey.instance) {
                    val collectJob = collectElement as Job?
                    var emissionJob = element as Job?
                    while (true) {
                        var parentJob: Job? = null
                        if (emissionJob == null) {
                            break
                        }
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine) {
                            break
                        }
                        val jobSupport = emissionJob as JobSupport
                        val handle = JobSupport.parentHandle.get(jobSupport) as ChildHandle?
                        if (handle != null) {
                            parentJob = handle.parent
                        }
                        emissionJob = parentJob
                    }
                    // Stopping anywhere but the collector's job means the emission came from
                    // another coroutine.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job leaves the count unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                // A mismatch under any other key returns Int.MIN_VALUE, so the total can no longer
                // match a real element count.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}

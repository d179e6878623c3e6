/*
 * Pairs a call status with an untyped payload; value and result are other names for data, so
 * readers must cast it themselves.
 */
package app.factor

import com.cyvetro.p3integrator.enums.EStatus

/**
 * One state of a server call: LOADING carries a Boolean, SUCCESS the result, ERROR and
 * SERVER_TIMEOUT the message to show.
 */
class StatusResult(val status: EStatus, val data: Any?) {
    val value: Any? get() = data
    val result: Any? get() = data
}

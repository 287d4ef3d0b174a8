/*
 * Logs every throwable it receives as an error through Timber.
 */
package app.networklist.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.e(t)
    }
}

package app.networklist.presenter

import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Logs the error; under RxJava the stream has already terminated by then.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.error(t)
    }
}

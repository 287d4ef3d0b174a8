/*
 * Turns a period in seconds into endless ticks, the first at once, then one each period.
 */
package app.networklist.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

object SecondsTicker : Function<Int, ObservableSource<out Long>> {
    override fun apply(t: Int): ObservableSource<out Long> = Observable.interval(0, t.toLong(), TimeUnit.SECONDS)
}

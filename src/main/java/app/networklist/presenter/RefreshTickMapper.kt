package app.networklist.presenter

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The tick count is ignored; each tick maps to observeScanAllowed().
 */
class RefreshTickMapper(private val view: NetworkListView) : Function<Long, ObservableSource<out Boolean>> {
    override fun apply(t: Long): ObservableSource<out Boolean> = view.observeScanAllowed()
}

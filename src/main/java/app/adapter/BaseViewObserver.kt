/*
 * Turns DisposableObserver events into onSuccess and onErrorMessage calls, passing on only the
 * error's message, and disposes itself on completion; view is kept for subclasses.
 */
package app.adapter

import io.reactivex.observers.DisposableObserver

abstract class BaseViewObserver <T>(var view: BaseView?) : DisposableObserver<T>() {

    abstract fun onSuccess(data: T)

    abstract fun onErrorMessage(error: String?)

    final override fun onStart() {

    }

    final override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    final override fun onError(e: Throwable) {
        onErrorMessage(e.message)
    }

    final override fun onComplete() {
        dispose()
    }

}

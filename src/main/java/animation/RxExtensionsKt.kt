package animation

import yt.h_2
import yt.k_2
import yt.o_2

/**
 * Moves the upstream to the scheduler from tu.a_2.b() and observes the result on the one from bu.a_2.a()
 */
fun <T> h_2<T>.observeOnMainSingle(): h_2<T> {
    return h(tu.a_2.b()).c(bu.a_2.a())
}

fun <T> k_2<T>.observeOnMainFlowable(): k_2<T> {
    // Same two schedulers as observeOnMainSingle, applied to a k_2 stream.
    return E(tu.a_2.b()).u(bu.a_2.a())
}

fun <T> o_2<T>.observeOnMainObservable(): o_2<T> {
    return g(tu.a_2.b()).d(bu.a_2.a())
}

package app.flow

import kotlinx.coroutines.flow.AbstractFlow

class BlockFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: kotlinx.coroutines.flow.FlowCollector<T>) {
        // Hands the library collector to the block through this package's collector type
        object : FlowCollector<T> {
            override suspend fun emit(value: T) = collector.emit(value)
        }.block()
    }
}

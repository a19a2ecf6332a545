package app.location

/**
 * Hides the keyboard of the adapter's parent view after a delay.
 */
suspend fun ParentViewCoroutine(adapter: TimelineAdapter) {
    adapter.run {
        parentView.also { view -> hideKeyboardAfterDelay(view) }
    }
}

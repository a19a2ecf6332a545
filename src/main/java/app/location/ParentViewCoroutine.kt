package app.location

/**
 * Loads results into the dialog's parent view.
 */
suspend fun ParentViewCoroutine(builderBuild: TimelineAdapter) {
    builderBuild.run {
        parentView.also { view -> hideKeyboardAfterDelay(view) }
    }
}

package app.location

/**
 * Loads results into the dialog's parent view.
 */
suspend fun ParentViewCoroutine(dialog: ItemViewHolder) {
    dialog.run {
        parentView.also { view -> loadResults(view) }
    }
}

/*
 * Suspends while the view model's repository inserts the given location entity.
 */
package app.location

import location.data.LocationEntity

suspend fun LocationInsertCoroutine(viewModel: LocationViewModel, location: LocationEntity) {
    return viewModel.repository.insert(location)
}

/*
 * Passes the primary and secondary parts of the received FeaturesData to updateFeatures.
 */
package app.features

import app.data.FeaturesData
import app.updater.BaseUpdater

class FeaturesUpdater : BaseUpdater() {
    override fun update(featuresData: FeaturesData) {
        updateFeatures(featuresData.primary(), featuresData.secondary())
    }
}

/*
 * Passes featuresData's first and second values to copyFeatures, with a block that applies each
 * feature entry through applyFeature.
 */
package app.feature

import app.base.FeatureBase
import app.data.FeaturesData

class FeatureApplier : FeatureBase() {
    override fun apply(featuresData: FeaturesData) {
        copyFeatures(featuresData.first, featuresData.second) {
            featuresData.features.forEach { (key, value) ->
                applyFeature(key, value)
            }
        }
    }
}

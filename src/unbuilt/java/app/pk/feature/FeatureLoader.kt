/*
 * Switches the controller bundle to the one named in the features data, tracking its handle as the
 * current bundle id, and adds two texture templates when base texture loading runs.
 */
package app.pk.feature

import callback.Callback
import features.FeaturesData
import loader.BaseLoader
import app.log.Logger

class FeatureLoader : BaseLoader() {
    override fun loadControllerBundle(featuresData: FeaturesData) {
        // A missing controller bundle gives handle 0. Any handle of 0 or less unloads the current
        // bundle and sets the id to -1.
        val handle = featuresData.controllerBundle()?.let { bundleManager().loadBundle(it.name(), it.path()) } ?: 0
        if (handle <= 0) {
            bundleManager().unloadBundle(currentBundleId())
            setCurrentBundleId(-1)
            Logger.log(tag(), "loadControllerBundle failed handle:$handle  path:${featuresData.controllerBundle()?.path()}")
            return
        }
        // The previous bundle is unloaded only when the new handle differs, so loading the same
        // bundle again keeps it loaded.
        if (currentBundleId() != handle) {
            bundleManager().unloadBundle(currentBundleId())
        }
        setCurrentBundleId(handle)
    }

    // The given callback is not used; the base class gets one that loads the texture templates.
    override fun loadTextures(callback: Callback) {
        super.loadTextures {
            loadTemplate("tex_template")
            loadTemplate("tex_input")
        }
    }
}

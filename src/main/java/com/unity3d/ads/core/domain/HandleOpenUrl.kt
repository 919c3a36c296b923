/*
 * Declares a suspendable invoke that opens a URL for an ad object and returns a Boolean,
 * defaulting to the view action with no extras.
 */
package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject

interface HandleOpenUrl {
     suspend operator fun invoke(
        adObject: AdObject,
        openAction: String,
        contentFallbackUrl: String,
        action: String = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        sendEmptyIntent: Boolean = false
    ): Boolean
}

/*
 * Takes no action when the sticker bottom sheet closes.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.dialog.ArStickerBottomSheet

internal class DismissListener() : ArStickerBottomSheet.OnDismissListener {
    override fun onDismiss() {}
}

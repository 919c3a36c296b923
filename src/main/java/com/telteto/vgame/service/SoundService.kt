/*
 * Plays sounds on request with two MediaPlayers, one for music and one for effects. A start
 * command whose "type" is "2" replaces the music player, and any other type replaces the effect
 * player. So a new sound of one kind stops the previous one of that kind, while the other kind
 * keeps playing. onDestroy releases both players.
 */
package com.telteto.vgame.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import app.log.Logger
import java.io.IOException

class SoundService : Service() {
    private val tag = "SoundService"
    /**
     * Released and replaced by the first play of its kind.
     */
    private var effectPlayer = MediaPlayer()
    private var musicPlayer = MediaPlayer()
    private var effectSound = ""
    private var musicSound = ""

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        releaseMusicPlayer()
        releaseEffectPlayer()
        stopSelf()
        Logger.log("$tag onDestroy")
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing "type" gives null, whose text "null" is not "2", so it plays as an effect; a
        // missing "sound" becomes the path "null".
        val type = intent?.extras?.getString("type")
        if (type.toString() == "2") {
            musicSound = intent?.extras?.getString("sound").toString()
            playSoundMusic()
        } else {
            effectSound = intent?.extras?.getString("sound").toString()
            playSoundEffect()
        }
        return START_NOT_STICKY
    }

    private fun playSoundEffect() {
        try {
            Logger.log("playSoundEffect  $effectSound")
            // Releasing first means only one effect player holds resources at a time. prepare()
            // then loads synchronously on the calling thread before start().
            releaseEffectPlayer()
            effectPlayer = MediaPlayer()
            effectPlayer.setDataSource(effectSound)
            effectPlayer.prepare()
            effectPlayer.start()
        } catch (e: IOException) {
        }
    }

    private fun playSoundMusic() {
        try {
            Logger.log("playSoundMusic  $musicSound")
            releaseMusicPlayer()
            musicPlayer = MediaPlayer()
            musicPlayer.setDataSource(musicSound)
            musicPlayer.prepare()
            musicPlayer.start()
        } catch (e: IOException) {
        }
    }

    /**
     * Release errors are ignored so that onDestroy still reaches the other player.
     */
    private fun releaseEffectPlayer() {
        try {
            effectPlayer.release()
        } catch (e: Exception) {
        }
    }

    private fun releaseMusicPlayer() {
        try {
            musicPlayer.release()
        } catch (e: Exception) {
        }
    }
}

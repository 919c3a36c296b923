/*
 * Plays audio files named in start intents on two separate MediaPlayer slots, one for music and
 * one for effects. Each play releases that slot's previous player and puts a fresh one in its
 * place, which is prepared and started at once, so a new request cuts off only the sound in the
 * same slot. Both players are released when the service is destroyed.
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

public final class SoundService extends Service {
    private final String tag = "SoundService";
    private MediaPlayer effectPlayer = new MediaPlayer();
    private MediaPlayer musicPlayer = new MediaPlayer();
    private String effectPath = "";
    private String musicPath = "";

    private final void releaseEffectPlayer() {
        try {
            effectPlayer.release();
        } catch (Exception e) {
        }
    }

    public final void playSoundEffect() {
        try {
            Logger.requireMessage("playSoundEffect  " + effectPath);
            releaseEffectPlayer();
            MediaPlayer newMediaPlayer = new MediaPlayer();
            effectPlayer = newMediaPlayer;
            newMediaPlayer.setDataSource(effectPath);
            // prepare() blocks until the file is ready; called from onStartCommand this runs on
            // the main thread, and an IOException skips start so nothing plays.
            newMediaPlayer.prepare();
            newMediaPlayer.start();
        } catch (IOException e) {
        }
    }

    public final void playSoundMusic() {
        try {
            Logger.requireMessage("playSoundMusic  " + musicPath);
            releaseMusicPlayer();
            MediaPlayer newMediaPlayer = new MediaPlayer();
            musicPlayer = newMediaPlayer;
            newMediaPlayer.setDataSource(musicPath);
            newMediaPlayer.prepare();
            newMediaPlayer.start();
        } catch (IOException e) {
        }
    }

    public final void releaseMusicPlayer() {
        try {
            musicPlayer.release();
        } catch (Exception e) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        releaseMusicPlayer();
        releaseEffectPlayer();
        stopSelf();
        Logger.requireMessage(tag + " onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        String typeStr = null;
        Bundle model = intent != null ? intent.getExtras() : null;
        if (model != null) {
            typeStr = model.getString("type");
        }
        // String.valueOf makes a missing type the text "null", so only an explicit "2" picks
        // music; for example, a request without extras plays as an effect, and its path likewise
        // becomes "null".
        if (Intrinsics.areEqual(String.valueOf(typeStr), "2")) {
            musicPath = String.valueOf(intent != null && intent.getExtras() != null ? intent.getExtras().getString("sound") : null);
            playSoundMusic();
        } else {
            effectPath = String.valueOf(intent != null && intent.getExtras() != null ? intent.getExtras().getString("sound") : null);
            playSoundEffect();
        }
        // If the process is killed, the system will not restart the service with a null intent.
        return START_NOT_STICKY;
    }
}

package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): routes activity results to the login callbacks. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() { return (requestCode, resultCode, data) -> false; }
    }
}

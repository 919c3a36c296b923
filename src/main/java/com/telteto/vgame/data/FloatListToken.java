/*
 * Gson type token that captures ArrayList<Float> for deserializing float lists.
 */
package com.telteto.vgame.data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FloatListToken extends TypeToken<ArrayList<Float>> {

    public FloatListToken() {
    }
}

package com.telteto.vgame.data;

import nj.a_2;

import java.util.ArrayList;

/**
 * Adds no members; its only content is the type argument ArrayList<Float>.
 */
class FloatListToken extends a_2<ArrayList<Float>> {

    public FloatListToken() {
    }
}

/*
 * Wraps the generic ArrayList of announcement entries as a Gson TypeToken, so fromJson keeps the
 * element type.
 */
package com.telteto.vgame.view

import com.google.gson.reflect.TypeToken
import com.telteto.vgame.bean.AnnounceBean

class AnnounceTypeToken : TypeToken<ArrayList<AnnounceBean.DataBean>>()

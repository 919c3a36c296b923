package app.live2

import com.telteto.vgame.bean.AuthDetailBean

import com.google.gson.reflect.TypeToken
/**
 * Binds the TypeToken base to LaborData as its element type and adds no members.
 */
class LaborDataHandler : TypeToken<AuthDetailBean.DataBean.LaborData>()

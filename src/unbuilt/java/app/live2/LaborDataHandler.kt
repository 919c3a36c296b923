package app.live2

import com.telteto.vgame.bean.AuthDetailBean

import nj.a_2

/**
 * Binds the a_2 base to LaborData as its element type and adds no members.
 */
class LaborDataHandler : a_2<AuthDetailBean.DataBean.LaborData>()

package com.telteto.vgame.service

import com.telteto.vgame.bean.EndCallBean
import com.google.gson.reflect.TypeToken
/** Type token for the end-call recommend list */
class EndCallListToken : TypeToken<List<EndCallBean.DataBean>>()

/*
 * Carries one gift of either kind together with the simple name of the sending page. Each
 * constructor fills just one gift field and leaves the other null, so a reader tells the kinds
 * apart by which getter returns non-null.
 */
package com.telteto.vgame.bean;

/**
 * 礼物发送传递
 */
public class DialogGiftSendBean {
    private String activitySimpleName;//发送礼物的页面ActivitySimpleName
    private GiftBean.DataBean mGiftBean;
    private GiftLiveBean.MoreGiftBean mGiftLiveBean;
    public DialogGiftSendBean(GiftBean.DataBean mGiftBean, String activitySimpleName) {
        this.mGiftBean = mGiftBean;
        this.activitySimpleName = activitySimpleName;
    }
    public DialogGiftSendBean(GiftLiveBean.MoreGiftBean mGiftLiveBean, String activitySimpleName) {
        this.mGiftLiveBean = mGiftLiveBean;
        this.activitySimpleName = activitySimpleName;
    }

    public String getActivitySimpleName() {
        return activitySimpleName;
    }

    public GiftBean.DataBean getGiftBean() {
        return mGiftBean;
    }

    public GiftLiveBean.MoreGiftBean getGiftLiveBean() {
        return mGiftLiveBean;
    }

    public void setActivitySimpleName(String activitySimpleName) {
        this.activitySimpleName = activitySimpleName;
    }

    /**
     * This does not clear mGiftLiveBean, so after this call both gift fields may be set.
     */
    public void setGiftBean(GiftBean.DataBean mGiftBean) {
        this.mGiftBean = mGiftBean;
    }
}

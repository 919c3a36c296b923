/*
 * Runs lazyLoad through onVisible each time setUserVisibleHint marks the fragment visible,
 * including repeated true hints, and keeps isVisible matching the latest hint.
 */
package com.telteto.vgame.base;

public abstract class LazyFragment extends MvpFragment {
    protected boolean isVisible;

    public void onVisible() {
        lazyLoad();
    }

    public void onInvisible() {
    }

    public abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}

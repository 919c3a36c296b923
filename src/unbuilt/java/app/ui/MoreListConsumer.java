/*
 * Consumer that passes each received object to ad.d_2.a, then calls MoreListActivity.onNewsResult
 * with the held activity and a null second argument.
 */
package app.ui;

import com.telteto.vgame.activity.MoreListActivity;

import tg.d_2;

public final class MoreListConsumer implements d_2 {
    public final MoreListActivity activity;

    public MoreListConsumer(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MoreListActivity activity = this.activity;
        ad.d_2.a(obj);
        MoreListActivity.onNewsResult(activity, null);
    }
}

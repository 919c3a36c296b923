/*
 * Factory contract that builds the refresh header for a given layout.
 */
package app.refresh;

import android.content.Context;

public interface HeaderCreator {
    /**
     * 创建一个头部
     */
    RefreshHeader createHeader(Context context, RefreshLayout layout);
}

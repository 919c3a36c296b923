/*
 * Weak reference to a View, so holding it does not keep the view from garbage collection.
 */
package selnovo;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWeakRef extends WeakReference<View> {
	public ViewWeakRef(View view) {
		super(view);
	}
}

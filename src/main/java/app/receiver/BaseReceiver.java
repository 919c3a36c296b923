/*
 * Abstract BroadcastReceiver with no members of its own, used as a common supertype for receivers.
 */
package app.receiver;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}

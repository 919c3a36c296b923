/*
 * Packages a ReceiverAction with a Context so that process(context) can be handed to anything that
 * runs a Runnable.
 */
package app.receiver;

import android.content.Context;

class ContextRunnable implements Runnable {
   final ReceiverAction owner;
   final Context context;

   ContextRunnable(ReceiverAction owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void run() {
      this.owner.process(this.context);
   }
}

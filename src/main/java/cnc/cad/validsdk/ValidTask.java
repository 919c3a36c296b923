/*
 * Runs on the thread started by ValidLogic.startValidation. It validates against the primary URL,
 * retries the backup URL only after a network failure (-2), removes the appId from the validating
 * set, then reports the final status once through onComplete.
 */
package cnc.cad.validsdk;

import android.content.Context;

final class ValidTask implements Runnable {
	private final ValidListener listener;
	private final Context context;
	private final ValidParam param;
	private ValidLogic logic;

	public ValidTask(ValidLogic l, ValidParam param, Context context, ValidListener listener) {
		this.logic = l;
		this.param = param;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void run() {
		int status = ValidLogic.validateWith(logic, param, "http://validate.example/validate", context, listener);
		if (status == -2) {
			ALog.d("ValidLogic", "change to use backup url......");
			status = ValidLogic.validateWith(logic, param, "http://validate-backup.example/validate", context, listener);
		}

		// remove the appid from validating set
		ValidLogic.getValidating(logic).remove(param.appId);

		// The appId is removed before these callbacks, so a listener may start a new validation
		// from onComplete; validateOnce returns only -2, -1 or 1, so exactly one branch runs.
		if (status == -1) {
			ValidLogic.completeFor(logic, listener, -1, "valid error");
		} else if (status == 1) {
			ValidLogic.completeFor(logic, listener, 1, "valid success");
		} else if (status == -2) {
			ValidLogic.completeFor(logic, listener, -2, "valid network error");
		}
	}
}

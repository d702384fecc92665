// Stand-in for Google Play services' pending result: the stand-in answers at once.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R>
{
	private final R result;

	public PendingResult(R result) { this.result = result; }

	/**
	 * Returns at once and ignores the timeout.
	 */
	public R await(long time, TimeUnit units) { return result; }
}

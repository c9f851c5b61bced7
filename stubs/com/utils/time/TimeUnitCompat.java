package com.utils.time;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for a time unit helper library: hands on to java.util.concurrent.TimeUnit.
 */
public enum TimeUnitCompat {
	MILLISECONDS;

	public long toMinutes(long duration) {
		return TimeUnit.valueOf(name()).toMinutes(duration);
	}
}

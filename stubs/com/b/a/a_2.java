package com.b.a;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for an obfuscated copy of a TimeUnit backport: hands on to
 * java.util.concurrent.TimeUnit (a convert, e toMinutes, f toHours).
 */
public enum a_2 {
	MILLISECONDS, HOURS;

	private TimeUnit unit() {
		return TimeUnit.valueOf(name());
	}

	public long a(long duration, a_2 source) {
		return unit().convert(duration, source.unit());
	}

	public long e(long duration) {
		return unit().toMinutes(duration);
	}

	public long f(long duration) {
		return unit().toHours(duration);
	}
}

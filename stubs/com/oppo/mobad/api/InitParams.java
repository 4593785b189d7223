package com.oppo.mobad.api;

/** Stand-in for the OPPO ad service's init settings. */
public class InitParams {
	public final boolean mDebug;

	private InitParams(boolean debug) {
		mDebug = debug;
	}

	public static class Builder {
		private boolean mDebug;

		public Builder setDebug(boolean debug) {
			mDebug = debug;
			return this;
		}

		public InitParams build() {
			return new InitParams(mDebug);
		}
	}
}

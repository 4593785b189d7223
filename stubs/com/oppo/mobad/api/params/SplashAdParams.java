package com.oppo.mobad.api.params;

/** Stand-in for the OPPO ad service's splash ad settings. */
public class SplashAdParams {
	public long mFetchTimeout;
	public String mTitle;
	public String mDesc;

	public static class Builder {
		private SplashAdParams mParams = new SplashAdParams();

		public Builder setFetchTimeout(long fetchTimeout) {
			mParams.mFetchTimeout = fetchTimeout;
			return this;
		}

		public Builder setTitle(String title) {
			mParams.mTitle = title;
			return this;
		}

		public Builder setDesc(String desc) {
			mParams.mDesc = desc;
			return this;
		}

		public SplashAdParams build() {
			return mParams;
		}
	}
}

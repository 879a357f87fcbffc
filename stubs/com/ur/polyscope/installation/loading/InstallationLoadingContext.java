// Stand-in for the host program's InstallationLoadingContext.
package com.ur.polyscope.installation.loading;

import javax.inject.Singleton;

@Singleton
public class InstallationLoadingContext {

	private boolean loading;

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}

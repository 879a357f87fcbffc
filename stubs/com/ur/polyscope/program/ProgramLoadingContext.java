// Stand-in for the host program's ProgramLoadingContext.
package com.ur.polyscope.program;

import javax.inject.Singleton;

@Singleton
public class ProgramLoadingContext {

	private boolean loading;

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}

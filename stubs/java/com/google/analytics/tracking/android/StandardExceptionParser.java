// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.StandardExceptionParser:
// describes an exception as "Name (@Class:method:line) {thread}", taking the innermost cause and the
// first stack frame from the app's package (or the given packages), else the top frame.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {
	private final List<String> packages = new ArrayList<String>();

	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
		packages.add(context.getPackageName());
		if (additionalPackages != null) {
			packages.addAll(additionalPackages);
		}
	}

	public String getDescription(String threadName, Throwable t) {
		while (t.getCause() != null) {
			t = t.getCause();
		}
		StringBuilder description = new StringBuilder(t.getClass().getSimpleName());
		StackTraceElement frame = bestFrame(t.getStackTrace());
		if (frame != null) {
			String className = frame.getClassName();
			description.append(" (@").append(className.substring(className.lastIndexOf('.') + 1))
					.append(':').append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(')');
		}
		if (threadName != null) {
			description.append(" {").append(threadName).append('}');
		}
		return description.toString();
	}

	private StackTraceElement bestFrame(StackTraceElement[] frames) {
		for (StackTraceElement frame : frames) {
			for (String p : packages) {
				if (frame.getClassName().startsWith(p)) {
					return frame;
				}
			}
		}
		return frames.length > 0 ? frames[0] : null;
	}
}

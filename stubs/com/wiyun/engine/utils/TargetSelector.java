// Stand-in for WiEngine's TargetSelector (the engine can't be had here): calls a public method
// "name(float)" with the time elapsed, or "name(Object)" with the first of its arguments.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;
	private final boolean takesFloat;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.name = selector.substring(0, selector.indexOf('('));
		this.takesFloat = selector.endsWith("(float)");
		this.args = args;
	}

	public void invoke(float elapsed) {
		try {
			Method method = target.getClass().getMethod(name, takesFloat ? float.class : Object.class);
			method.setAccessible(true);
			method.invoke(target, takesFloat ? elapsed : args[0]);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Helpers for dynamic proxies: one builds a proxy in the target's class loader, the other forwards
 * a reflective call to a target and rethrows whatever the called method threw.
 */
package fr.ms.lang.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyUtils
{
	public static Object newProxyInstance(Object target, InvocationHandler handler, Class<?>... interfaces)
	{
		return (Proxy.newProxyInstance(target.getClass().getClassLoader(), interfaces, handler));
	}
	
	/**
	 * Calls method on target, looked up on type where target lacks it.
	 */
	public static Object invoke(Class<?> type, Object target, Method method, Object[] args)
	    throws Throwable
	{
		// A method declared on an interface the target lacks is resolved again on type by name and
		// parameter types.
		if (!method.getDeclaringClass().isInstance(target)) {
			method = type.getMethod(method.getName(), method.getParameterTypes());
		}
		try {
			return (method.invoke(target, args));
		} catch (InvocationTargetException e) {
			throw (e.getCause());
		}
	}
}

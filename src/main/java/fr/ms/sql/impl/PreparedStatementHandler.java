/*
 * Backs a NamedPreparedStatement proxy: each call to a name-and-value method turns into the
 * PreparedStatement setter of the same name, called once for each position the name holds; other
 * methods go to the wrapped statement.
 */
package fr.ms.sql.impl;

import fr.ms.lang.reflect.ProxyUtils;
import fr.ms.sql.NamedPreparedStatement;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

public class PreparedStatementHandler
    implements InvocationHandler
{
	private final PreparedStatement statement;
	
	private final Map<String, List<Integer>> indexes;
	
	public PreparedStatementHandler(PreparedStatement statement, Map<String, List<Integer>> indexes)
	{
		super();
		this.statement = statement;
		this.indexes = indexes;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args)
	    throws Throwable
	{
		if (method.getDeclaringClass() != NamedPreparedStatement.class) {
			return (ProxyUtils.invoke(PreparedStatement.class, statement, method, args));
		}
		// The name parameter is swapped for int and the value's type is kept, so setInt with a
		// name finds setInt(int, int).
		Method setter = PreparedStatement.class.getMethod(method.getName(), int.class, method.getParameterTypes()[1]);
		for (Integer index : indexes.get(args[0])) {
			ProxyUtils.invoke(PreparedStatement.class, statement, setter, new Object[] {index, args[1]});
		}
		return (null);
	}
}

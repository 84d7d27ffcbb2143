/*
 * Intercepts calls on a Connection proxy; every method except prepareStatement goes straight to
 * the wrapped connection. For prepareStatement it rewrites each :name in the SQL to ?, records
 * every name's 1-based JDBC positions, prepares the rewritten SQL and returns the statement
 * wrapped as a NamedPreparedStatement that shares those positions.
 */
package fr.ms.sql.impl;

import fr.ms.lang.reflect.ProxyUtils;
import fr.ms.sql.NamedPreparedStatement;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConnectionHandler
    implements InvocationHandler
{
	/**
	 * Skips quoted text and :: casts; ? and :name are parameters.
	 */
	private static final Pattern PARAMETER = Pattern.compile("'[^']*'|\"[^\"]*\"|::|\\?|:(\\w+)");
	
	private final Connection connection;
	
	public ConnectionHandler(Connection connection)
	{
		super();
		this.connection = connection;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args)
	    throws Throwable
	{
		if (!method.getName().equals("prepareStatement")) {
			return (ProxyUtils.invoke(Connection.class, connection, method, args));
		}
		Map<String, List<Integer>> indexes = new HashMap<>();
		StringBuffer sql = new StringBuffer();
		Matcher matcher = PARAMETER.matcher((String) args[0]);
		int index = 0;
		while (matcher.find()) {
			// Plain ? markers still advance the count, so named markers get the position they hold
			// once rewritten.
			if (matcher.group().equals("?")) {
				index++;
			} else if (matcher.group(1) != null) {
				// For "SELECT :a + ?, :a", a maps to [1, 3] and the ? is 2.
				indexes.computeIfAbsent(matcher.group(1), name -> new ArrayList<>()).add(++index);
				// Matched quotes and :: casts are not replaced, so appendTail copies them
				// unchanged.
				matcher.appendReplacement(sql, "?");
			}
		}
		args[0] = matcher.appendTail(sql).toString();
		PreparedStatement statement = (PreparedStatement) ProxyUtils.invoke(Connection.class, connection, method, args);
		return (ProxyUtils.newProxyInstance(statement, new PreparedStatementHandler(statement, indexes),
		    NamedPreparedStatement.class));
	}
}

/*
 * Wraps an existing DataSource or Connection in a dynamic proxy cast to the matching named
 * interface. A new invocation handler holds the wrapped object, and each call on the proxy is
 * routed through it.
 */
package fr.ms.sql;

import fr.ms.lang.reflect.ProxyUtils;
import fr.ms.sql.impl.ConnectionHandler;
import fr.ms.sql.impl.DataSourceHandler;

import java.lang.reflect.InvocationHandler;
import java.sql.Connection;

import javax.sql.DataSource;

public class NamedJDBCProxy
{
	private NamedJDBCProxy()
	{
		super();
	}
	
	public static NamedDataSource proxyDataSource(DataSource dataSource)
	{
		// A null argument is rejected at once with an unmessaged NullPointerException, so no proxy
		// or handler is built around nothing.
		if (dataSource == null) {
			throw new NullPointerException();
		}
		InvocationHandler handler = new DataSourceHandler(dataSource);
		NamedDataSource instance = (NamedDataSource) ProxyUtils.newProxyInstance(
		    dataSource,
		    handler,
		    NamedDataSource.class );
		return (instance);
	}
	
	public static NamedConnection proxyConnection(Connection connection)
	{
		if (connection == null) {
			throw new NullPointerException();
		}
		InvocationHandler handler = new ConnectionHandler(connection);
		// The cast holds only because NamedConnection is the interface passed for the proxy to
		// implement.
		NamedConnection instance = (NamedConnection) ProxyUtils.newProxyInstance(
		    connection,
		    handler,
		    NamedConnection.class );
		return (instance);
	}
}

/*
 * Forwards every DataSource call to the wrapped data source and wraps any Connection it returns
 * through NamedJDBCProxy.proxyConnection, so its connections accept named parameters.
 */
package fr.ms.sql.impl;

import fr.ms.lang.reflect.ProxyUtils;
import fr.ms.sql.NamedJDBCProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.Connection;

import javax.sql.DataSource;

public class DataSourceHandler
    implements InvocationHandler
{
	private final DataSource dataSource;
	
	public DataSourceHandler(DataSource dataSource)
	{
		super();
		this.dataSource = dataSource;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args)
	    throws Throwable
	{
		Object result = ProxyUtils.invoke(DataSource.class, dataSource, method, args);
		// Other results pass through unchanged.
		return (result instanceof Connection ? NamedJDBCProxy.proxyConnection((Connection) result) : result);
	}
}

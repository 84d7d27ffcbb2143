/*
 * Runs the proxies against an in-memory H2 database, checking mixed named and plain parameters,
 * quoted text and :: casts left untouched, and driver errors that surface unwrapped.
 */
package fr.ms.sql;

import static org.junit.Assert.assertEquals;

import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class NamedJDBCProxyTest
{
	@Test
	public void proxyDataSource()
	    throws Exception
	{
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:");
		NamedPreparedStatement statement = NamedJDBCProxy.proxyDataSource(dataSource).getConnection()
		    .prepareStatement("SELECT CONCAT_WS(' ', :a + ?, ':a', :a::INT, :d, :s)");
		statement.setInt("a", 2);
		// The plain ? is position 2, because :a takes 1 and 3, :d takes 4 and :s takes 5.
		statement.setInt(2, 3);
		statement.setDate("d", Date.valueOf("2026-12-16"));
		statement.setString("s", "x");
		ResultSet row = statement.executeQuery();
		row.next();
		assertEquals("5 :a 2 2026-12-16 x", row.getString(1));
	}
	
	@Test(expected = SQLException.class)
	public void proxyConnection()
	    throws Exception
	{
		// The driver's SQLException surfaces directly because ProxyUtils rethrows the cause.
		NamedJDBCProxy.proxyConnection(DriverManager.getConnection("jdbc:h2:mem:")).prepareStatement("SELEC :a");
	}
}

/*
 * A DataSource whose two getConnection overloads return a NamedConnection instead of a plain
 * Connection.
 */
package fr.ms.sql;

import java.sql.SQLException;

import javax.sql.DataSource;

public interface NamedDataSource
    extends DataSource
{
	public NamedConnection getConnection()
	    throws SQLException;
	
	public NamedConnection getConnection(String username, String password)
	    throws SQLException;
}

/*
 * A PreparedStatement that can also bind int, Date and String parameters by name instead of by
 * index.
 */
package fr.ms.sql;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface NamedPreparedStatement
    extends PreparedStatement
{
	public void setInt(String parameterName, int x)
	    throws SQLException;
	
	public void setDate(String parameterName, Date x)
	    throws SQLException;
	
	public void setString(String parameterName, String x)
	    throws SQLException;
}

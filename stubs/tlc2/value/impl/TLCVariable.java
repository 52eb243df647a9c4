// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value.impl;

/** A variable as the debugger shows it. */
public class TLCVariable
{
	private String type;
	private String value;

	public TLCVariable()
	{
	}

	public void setType(final String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public void setValue(final String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}

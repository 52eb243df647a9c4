// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value.impl;

/** TLA+'s [f EXCEPT ![p1][p2] = v]: the path p1, p2 and the new value v. */
public class ValueExcept
{
	public final Value[] path;
	public final Value value;

	public ValueExcept(final Value[] path, final Value value)
	{
		this.path = path;
		this.value = value;
	}
}

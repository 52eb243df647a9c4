// Stand-in for the TLA+ tools' type of this name (tla2tools is served by no registry); not the real one.
package tlc2.value.impl;

public interface Applicable
{
	Value apply(Value[] args, int control);

	Value apply(Value arg, int control);

	Value getDomain();

	Value select(Value arg);
}
